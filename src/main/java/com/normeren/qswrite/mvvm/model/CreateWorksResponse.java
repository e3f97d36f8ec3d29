/*
 * Carries one page of CreateWorksBean items and a lastPage flag. They keep their defaults, null
 * and false, until set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class CreateWorksResponse {

    private boolean lastPage;
    private List<CreateWorksBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<CreateWorksBean> getList() {
        return list;
    }

    public void setList(List<CreateWorksBean> list) {
        this.list = list;
    }
}
