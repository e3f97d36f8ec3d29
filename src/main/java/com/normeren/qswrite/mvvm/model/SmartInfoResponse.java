/*
 * Carries two strings, startdesp and problemlist. problemlist is a single string, not a list, so
 * it holds no separate entries.
 */
package com.normeren.qswrite.mvvm.model;

public class SmartInfoResponse {

    private String startdesp;
    private String problemlist;

    public String getStartdesp() {
        return startdesp;
    }

    public void setStartdesp(String startdesp) {
        this.startdesp = startdesp;
    }

    public String getProblemlist() {
        return problemlist;
    }

    public void setProblemlist(String problemlist) {
        this.problemlist = problemlist;
    }
}
