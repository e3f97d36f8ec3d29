/*
 * Carries one page of IncomeBean records with a lastPage flag. Each record holds extdata, desp,
 * status and changnumrmb as strings and receipttime as a long.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class IncomeResponse {

    private boolean lastPage;
    private List<IncomeBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<IncomeBean> getList() {
        return list;
    }

    public void setList(List<IncomeBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so instances exist without an enclosing IncomeResponse object.
     */
    public static class IncomeBean {

        private String extdata;
        private String desp;
        private String status;
        /**
         * changnumrmb stays a string, so summing several records needs parsing first, with null
         * and non-numeric text handled.
         */
        private String changnumrmb;
        /**
         * A primitive long, so an unset receipttime reads as 0 rather than null. This class does
         * not fix its unit.
         */
        private long receipttime;

        public String getExtdata() {
            return extdata;
        }

        public void setExtdata(String extdata) {
            this.extdata = extdata;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getChangnumrmb() {
            return changnumrmb;
        }

        public void setChangnumrmb(String changnumrmb) {
            this.changnumrmb = changnumrmb;
        }

        public long getReceipttime() {
            return receipttime;
        }

        public void setReceipttime(long receipttime) {
            this.receipttime = receipttime;
        }
    }
}
