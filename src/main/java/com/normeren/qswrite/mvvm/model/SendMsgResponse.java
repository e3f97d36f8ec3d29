/*
 * Holds the reply to a sent message: a msgid and five choice fields in three shapes, namely two
 * lists of ChatChoiceBean, one list of MinimaxBean and two plain strings. There is no logic. Each
 * getter returns its field as stored and each setter overwrites it, so any field never set reads
 * as null.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class SendMsgResponse {

    private String msgid;
    private List<ChatChoiceBean> openaiChoices;
    private List<ChatChoiceBean> chatChoices;
    private List<MinimaxBean> minimaxChoices;
    /**
     * These two choice fields are single strings rather than lists, so a reader gets no per-choice
     * entries from them.
     */
    private String xunfeixhChoices;
    private String baiduebChoices;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public List<ChatChoiceBean> getOpenaiChoices() {
        return openaiChoices;
    }

    public void setOpenaiChoices(List<ChatChoiceBean> openaiChoices) {
        this.openaiChoices = openaiChoices;
    }

    public List<ChatChoiceBean> getChatChoices() {
        return chatChoices;
    }

    public void setChatChoices(List<ChatChoiceBean> chatChoices) {
        this.chatChoices = chatChoices;
    }

    public List<MinimaxBean> getMinimaxChoices() {
        return minimaxChoices;
    }

    public void setMinimaxChoices(List<MinimaxBean> minimaxChoices) {
        this.minimaxChoices = minimaxChoices;
    }

    public String getXunfeixhChoices() {
        return xunfeixhChoices;
    }

    public void setXunfeixhChoices(String xunfeixhChoices) {
        this.xunfeixhChoices = xunfeixhChoices;
    }

    public String getBaiduebChoices() {
        return baiduebChoices;
    }

    public void setBaiduebChoices(String baiduebChoices) {
        this.baiduebChoices = baiduebChoices;
    }
}
