/*
 * Holds the perparent and pergrand values as unparsed strings. A caller that needs numbers must
 * parse them and handle null or malformed text.
 */
package com.normeren.qswrite.mvvm.model;

public class CommissionRateResponse {

    private String perparent;
    private String pergrand;

    public String getPerparent() {
        return perparent;
    }

    public void setPerparent(String perparent) {
        this.perparent = perparent;
    }

    public String getPergrand() {
        return pergrand;
    }

    public void setPergrand(String pergrand) {
        this.pergrand = pergrand;
    }
}
