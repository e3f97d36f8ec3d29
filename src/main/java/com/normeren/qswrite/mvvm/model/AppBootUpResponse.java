/*
 * Carries four string fields of a start-up response, each null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class AppBootUpResponse {

    /**
     * appcfg is plain text here, not a nested object such as AppCfgBean, so any structure inside
     * it must be read separately.
     */
    private String appcfg;
    private String wxappid;
    private String alyloginsec;
    private String jbviplist;

    public String getAppcfg() {
        return appcfg;
    }

    public void setAppcfg(String appcfg) {
        this.appcfg = appcfg;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getAlyloginsec() {
        return alyloginsec;
    }

    public void setAlyloginsec(String alyloginsec) {
        this.alyloginsec = alyloginsec;
    }

    public String getJbviplist() {
        return jbviplist;
    }

    public void setJbviplist(String jbviplist) {
        this.jbviplist = jbviplist;
    }
}
