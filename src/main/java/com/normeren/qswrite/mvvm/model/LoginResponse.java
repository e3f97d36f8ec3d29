/*
 * Returns a login result in two parts. userinfo holds the account's ids, nickname, avatar, phone,
 * wechatopenid, agent and ctime. userrich holds viptype, viptime, the two validity flags, the jb
 * balance strings and sonnum. Both nested classes are static, so each part can be built, passed
 * and stored without the other or an enclosing LoginResponse.
 */
package com.normeren.qswrite.mvvm.model;

public class LoginResponse {

    /**
     * Either part may be null when unset, so read userinfo and userrich behind a null check.
     */
    private UserInfoBean userinfo;
    private UserRichBean userrich;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public UserRichBean getUserrich() {
        return userrich;
    }

    public void setUserrich(UserRichBean userrich) {
        this.userrich = userrich;
    }

    public static class UserInfoBean {

        /**
         * id is a primitive long, so an unset id reads as 0. Every other field of this class is a
         * string and reads as null.
         */
        private long id;
        private String uid;
        /**
         * did has the same field name as in DeviceInfoResponse, but no code here links the two.
         */
        private String did;
        private String nickname;
        private String avatar;
        private String phone;
        private String wechatopenid;
        private String agent;
        private String ctime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechatopenid() {
            return wechatopenid;
        }

        public void setWechatopenid(String wechatopenid) {
            this.wechatopenid = wechatopenid;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }

    /**
     * All nine fields are strings, including the flags and counts, and nothing here parses or
     * checks them.
     */
    public static class UserRichBean {

        private String viptype;
        private String viptime;
        /**
         * isvalidvip and isvalidsvip are strings rather than booleans, so callers must compare
         * their text. An unset value is null, not false.
         */
        private String isvalidvip;
        private String isvalidsvip;
        private String jb;
        /**
         * jb, jbcashrmb, jbcashingrmb and jbcashedrmb stay as text. Adding or comparing them needs
         * parsing first, with null and non-numeric text handled.
         */
        private String jbcashrmb;
        private String jbcashingrmb;
        private String jbcashedrmb;
        /**
         * sonnum is also a string, and no code here ties it to the size of an InviteResponse list.
         */
        private String sonnum;

        public String getViptype() {
            return viptype;
        }

        public void setViptype(String viptype) {
            this.viptype = viptype;
        }

        public String getViptime() {
            return viptime;
        }

        public void setViptime(String viptime) {
            this.viptime = viptime;
        }

        public String getIsvalidvip() {
            return isvalidvip;
        }

        public void setIsvalidvip(String isvalidvip) {
            this.isvalidvip = isvalidvip;
        }

        public String getIsvalidsvip() {
            return isvalidsvip;
        }

        public void setIsvalidsvip(String isvalidsvip) {
            this.isvalidsvip = isvalidsvip;
        }

        public String getJb() {
            return jb;
        }

        public void setJb(String jb) {
            this.jb = jb;
        }

        public String getJbcashrmb() {
            return jbcashrmb;
        }

        public void setJbcashrmb(String jbcashrmb) {
            this.jbcashrmb = jbcashrmb;
        }

        public String getJbcashingrmb() {
            return jbcashingrmb;
        }

        public void setJbcashingrmb(String jbcashingrmb) {
            this.jbcashingrmb = jbcashingrmb;
        }

        public String getJbcashedrmb() {
            return jbcashedrmb;
        }

        public void setJbcashedrmb(String jbcashedrmb) {
            this.jbcashedrmb = jbcashedrmb;
        }

        public String getSonnum() {
            return sonnum;
        }

        public void setSonnum(String sonnum) {
            this.sonnum = sonnum;
        }
    }
}
