/*
 * Pairs a cattype string with a catname string. Neither is checked or parsed, and both are null
 * until set.
 */
package com.normeren.qswrite.mvvm.model;

public class CreativesResponse {

    private String cattype;
    private String catname;

    public String getCattype() {
        return cattype;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
