/*
 * Holds one desctext string, a field name NumStyleResponse also has. It is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class RandomTextResponse {

    private String desctext;

    public String getDesctext() {
        return desctext;
    }

    public void setDesctext(String desctext) {
        this.desctext = desctext;
    }
}
