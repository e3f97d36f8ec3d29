/*
 * Carries a page of CoverBean items and a lastPage flag. An unset list is null and an unset flag
 * is false.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class CoverResponse {

    private boolean lastPage;
    private List<CoverBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<CoverBean> getList() {
        return list;
    }

    public void setList(List<CoverBean> list) {
        this.list = list;
    }
}
