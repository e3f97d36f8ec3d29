/*
 * Carries one page of records: a lastPage flag and a list of WithdrawBean entries, each with a
 * status, rmb, ctime and desp.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class WithdrawResponse {

    /**
     * Primitive boolean, so a response whose flag was never set reads as not the last page.
     */
    private boolean lastPage;
    /**
     * May be null as well as empty, so check it before iterating.
     */
    private List<WithdrawBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<WithdrawBean> getList() {
        return list;
    }

    public void setList(List<WithdrawBean> list) {
        this.list = list;
    }

    /**
     * Static nested holder. Every field, rmb and ctime included, is a String, so amounts and times
     * need parsing before they are used as numbers.
     */
    public static class WithdrawBean {

        private String status;
        private String rmb;
        private String ctime;
        private String desp;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }
    }
}
