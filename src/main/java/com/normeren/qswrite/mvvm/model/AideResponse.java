/*
 * Describes one item at the bottom of the tree AideFirstResponse, AideSecondResponse,
 * AideResponse: smartid, avatar, nickname, chatnum and a like flag.
 */
package com.normeren.qswrite.mvvm.model;

public class AideResponse {

    private String smartid;
    private String avatar;
    private String nickname;
    /**
     * chatnum is an Integer, so it stays null when unset, unlike like, which defaults to false.
     */
    private Integer chatnum;
    private boolean like;

    public String getSmartid() {
        return smartid;
    }

    public void setSmartid(String smartid) {
        this.smartid = smartid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getChatnum() {
        return chatnum;
    }

    public void setChatnum(Integer chatnum) {
        this.chatnum = chatnum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
