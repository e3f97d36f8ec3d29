/*
 * Holds eight values, yqrs, xfbs, xfje, hdyj, jryq, jryj, jrxfy and jrxfc, all as unparsed strings
 * that default to null. IncomeDetailResponse keeps three instances of this class. Nothing here
 * converts or validates the text, so any arithmetic or formatting must first parse it and decide
 * what to do with null or non-numeric input.
 */
package com.normeren.qswrite.mvvm.model;

public class IncomeDetailBean {

    private String yqrs;
    private String xfbs;
    private String xfje;
    private String hdyj;
    private String jryq;
    private String jryj;
    private String jrxfy;
    private String jrxfc;

    public String getYqrs() {
        return yqrs;
    }

    public void setYqrs(String yqrs) {
        this.yqrs = yqrs;
    }

    public String getXfbs() {
        return xfbs;
    }

    public void setXfbs(String xfbs) {
        this.xfbs = xfbs;
    }

    public String getXfje() {
        return xfje;
    }

    public void setXfje(String xfje) {
        this.xfje = xfje;
    }

    public String getHdyj() {
        return hdyj;
    }

    public void setHdyj(String hdyj) {
        this.hdyj = hdyj;
    }

    public String getJryq() {
        return jryq;
    }

    public void setJryq(String jryq) {
        this.jryq = jryq;
    }

    public String getJryj() {
        return jryj;
    }

    public void setJryj(String jryj) {
        this.jryj = jryj;
    }

    public String getJrxfy() {
        return jrxfy;
    }

    public void setJrxfy(String jrxfy) {
        this.jrxfy = jrxfy;
    }

    public String getJrxfc() {
        return jrxfc;
    }

    public void setJrxfc(String jrxfc) {
        this.jrxfc = jrxfc;
    }
}
