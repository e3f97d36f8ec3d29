/*
 * Holds jbviplist as a single string, not a list; it reads null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class VipPricesResponse {

    private String jbviplist;

    public String getJbviplist() {
        return jbviplist;
    }

    public void setJbviplist(String jbviplist) {
        this.jbviplist = jbviplist;
    }
}
