/*
 * Holds three strings, uptype, apkurl and despimgurl, with no checks or parsing. Each stays null
 * until set, so callers must test for null before using them.
 */
package com.normeren.qswrite.mvvm.model;

public class CheckVersionResponse {

    private String uptype;
    private String apkurl;
    private String despimgurl;

    public String getUptype() {
        return uptype;
    }

    public void setUptype(String uptype) {
        this.uptype = uptype;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getDespimgurl() {
        return despimgurl;
    }

    public void setDespimgurl(String despimgurl) {
        this.despimgurl = despimgurl;
    }
}
