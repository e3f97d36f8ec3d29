/*
 * Holds one ChatMessage, which stays null until setMessage is called.
 */
package com.normeren.qswrite.mvvm.model;

public class ChatChoiceBean {

    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }
}
