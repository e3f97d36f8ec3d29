/*
 * Carries one page of ChatInfoBean rows and a lastPage flag. lastPage stays false and list stays
 * null until they are set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class ChatInfoResponse {

    private boolean lastPage;
    private List<ChatInfoBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ChatInfoBean> getList() {
        return list;
    }

    public void setList(List<ChatInfoBean> list) {
        this.list = list;
    }
}
