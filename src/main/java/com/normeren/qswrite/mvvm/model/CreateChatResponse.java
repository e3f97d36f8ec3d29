/*
 * Holds chatid, oppositeid and ainickname as strings. ChatListBean and ChatInfoBean carry the same
 * id pair. Each value is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class CreateChatResponse {

    private String chatid;
    private String oppositeid;
    private String ainickname;

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getOppositeid() {
        return oppositeid;
    }

    public void setOppositeid(String oppositeid) {
        this.oppositeid = oppositeid;
    }

    public String getAinickname() {
        return ainickname;
    }

    public void setAinickname(String ainickname) {
        this.ainickname = ainickname;
    }
}
