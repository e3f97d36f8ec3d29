/*
 * Represents one chat message row as eight strings that the constructor sets together. Through
 * getItemType it tells the list adapter library which row layout to use. ChatInfoResponse carries
 * a page of these rows.
 */
package com.normeren.qswrite.mvvm.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatInfoBean implements MultiItemEntity {

    private String chatid;
    private String oppositeid;
    private String msgid;
    /**
     * sendmsgtype alone decides the row type; msgtype plays no part in getItemType.
     */
    private String sendmsgtype;
    private String msgtype;
    private String msgtext;
    private String lastmsgtag;
    private String ctime;

    /**
     * There is no no-argument constructor, so every instance starts with all eight values at once.
     * Any of them may be passed as null, and the setters can change them afterwards.
     */
    public ChatInfoBean(String chatid, String oppositeid, String msgid, String sendmsgtype, String msgtype, String msgtext, String lastmsgtag, String ctime) {
        this.chatid = chatid;
        this.oppositeid = oppositeid;
        this.msgid = msgid;
        this.sendmsgtype = sendmsgtype;
        this.msgtype = msgtype;
        this.msgtext = msgtext;
        this.lastmsgtag = lastmsgtag;
        this.ctime = ctime;
    }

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

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getSendmsgtype() {
        return sendmsgtype;
    }

    public void setSendmsgtype(String sendmsgtype) {
        this.sendmsgtype = sendmsgtype;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    public String getLastmsgtag() {
        return lastmsgtag;
    }

    public void setLastmsgtag(String lastmsgtag) {
        this.lastmsgtag = lastmsgtag;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * ChatAdapter row type: 1 for replies (sendmsgtype "1"), whose last row shows the answer's
     * actions, 2 for the user's own messages.
     */
    @Override
    public int getItemType() {
        // Only the exact string "1" yields 1. A null sendmsgtype, "01" or " 1" all fall to 2, and
        // because the literal comes first, equals never throws on null.
        return "1".equals(sendmsgtype) ? 1 : 2;
    }
}
