/*
 * Carries one page of InviteBean records and a lastPage flag. Each record gives a sonid, a
 * nickname and a ctime, all as strings.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class InviteResponse {

    private boolean lastPage;
    private List<InviteBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<InviteBean> getList() {
        return list;
    }

    public void setList(List<InviteBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so records exist on their own without an InviteResponse. Because ctime is a
     * string, sorting by it compares text unless it is parsed first.
     */
    public static class InviteBean {

        private String sonid;
        private String nickname;
        private String ctime;

        public String getSonid() {
            return sonid;
        }

        public void setSonid(String sonid) {
            this.sonid = sonid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
