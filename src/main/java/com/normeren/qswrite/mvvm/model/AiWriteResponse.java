/*
 * Carries the single text field of a response, null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class AiWriteResponse {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
