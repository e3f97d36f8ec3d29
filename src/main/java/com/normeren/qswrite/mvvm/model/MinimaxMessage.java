/*
 * Pairs a sender_type string with a text string, and the only constructor requires both. The
 * underscore name is kept as it stands in the getter and setter.
 */
package com.normeren.qswrite.mvvm.model;

public class MinimaxMessage {

    private String sender_type;
    private String text;

    public MinimaxMessage(String sender_type, String text) {
        this.sender_type = sender_type;
        this.text = text;
    }

    public String getSender_type() {
        return sender_type;
    }

    public void setSender_type(String sender_type) {
        this.sender_type = sender_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
