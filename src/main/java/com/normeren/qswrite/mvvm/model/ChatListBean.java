/*
 * Describes one chat in a list by its ids, the name and avatar strings of the other side, a
 * message string and a selected flag. ChatListResponse carries pages of these.
 */
package com.normeren.qswrite.mvvm.model;

public class ChatListBean {

    private String chatid;
    private String oppositeid;
    private String aiavatar;
    private String ainickname;
    private String msg;
    /**
     * Starts false on creation. Nothing here ties it to the other fields, so toggling it changes
     * only this object.
     */
    private boolean selected;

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

    public String getAiavatar() {
        return aiavatar;
    }

    public void setAiavatar(String aiavatar) {
        this.aiavatar = aiavatar;
    }

    public String getAinickname() {
        return ainickname;
    }

    public void setAinickname(String ainickname) {
        this.ainickname = ainickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
