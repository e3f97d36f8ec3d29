package com.normeren.qswrite.mvvm.model;

public class UserRichResponse {

    private String viptype;
    private String viptime;
    private String jbcashrmb;

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getViptime() {
        return viptime;
    }

    public void setViptime(String viptime) {
        this.viptime = viptime;
    }

    public String getJbcashrmb() {
        return jbcashrmb;
    }

    public void setJbcashrmb(String jbcashrmb) {
        this.jbcashrmb = jbcashrmb;
    }
}
