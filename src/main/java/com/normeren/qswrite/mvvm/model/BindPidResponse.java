/*
 * Carries one parentid string, null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class BindPidResponse {

    private String parentid;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
