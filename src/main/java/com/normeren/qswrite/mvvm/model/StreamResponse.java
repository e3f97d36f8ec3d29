/*
 * Carries a msgid, a text and an is_end flag. is_end is a primitive boolean, so it reads false
 * until setIs_end(true) is called.
 */
package com.normeren.qswrite.mvvm.model;

public class StreamResponse {

    private String msgid;
    private String text;
    private boolean is_end;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIs_end() {
        return is_end;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }
}
