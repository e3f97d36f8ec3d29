/*
 * Pairs a role string with content text, and ChatChoiceBean holds one of these.
 */
package com.normeren.qswrite.mvvm.model;

public class ChatMessage {

    private String role;
    private String content;

    /**
     * Both values are required at construction, since there is no no-argument constructor.
     */
    public ChatMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
