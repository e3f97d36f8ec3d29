/*
 * Pairs a text with an int channel_id; channel_id reads 0 and text reads null until their setters
 * run.
 */
package com.normeren.qswrite.mvvm.model;

public class SentencesBean {

    private int channel_id;
    private String text;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
