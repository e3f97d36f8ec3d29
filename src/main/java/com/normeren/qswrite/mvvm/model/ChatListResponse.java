/*
 * Wraps one page of ChatListBean entries and a lastPage flag. The flag stays false and the list
 * null unless they are set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class ChatListResponse {

    private boolean lastPage;
    private List<ChatListBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ChatListBean> getList() {
        return list;
    }

    public void setList(List<ChatListBean> list) {
        this.list = list;
    }
}
