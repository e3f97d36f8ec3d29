/*
 * Holds a single text string, which is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class MinimaxBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
