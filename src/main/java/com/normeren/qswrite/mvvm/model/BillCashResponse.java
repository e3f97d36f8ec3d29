/*
 * Holds one page of BillCashBean records and a lastPage flag; lastPage defaults to false, so a
 * page where it was never set reads as not the last.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class BillCashResponse {

    private boolean lastPage;
    private List<BillCashBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<BillCashBean> getList() {
        return list;
    }

    public void setList(List<BillCashBean> list) {
        this.list = list;
    }

    /**
     * Each record keeps rctype, rmb and ctime as strings, so any amount or time arithmetic must
     * parse them first.
     */
    public static class BillCashBean {

        private String rctype;
        private String rmb;
        private String ctime;

        public String getRctype() {
            return rctype;
        }

        public void setRctype(String rctype) {
            this.rctype = rctype;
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
    }
}
