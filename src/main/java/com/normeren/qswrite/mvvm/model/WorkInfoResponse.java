/*
 * Holds a wkname, an aftertext and a utime. utime is a boxed Long, so it can be null, and unboxing
 * it then throws.
 */
package com.normeren.qswrite.mvvm.model;

public class WorkInfoResponse {

    private String wkname;
    private String aftertext;
    private Long utime;

    public String getWkname() {
        return wkname;
    }

    public void setWkname(String wkname) {
        this.wkname = wkname;
    }

    public String getAftertext() {
        return aftertext;
    }

    public void setAftertext(String aftertext) {
        this.aftertext = aftertext;
    }

    public Long getUtime() {
        return utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }
}
