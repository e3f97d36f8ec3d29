/*
 * Wraps a page of CreateTypeResponse entries with a lastPage flag. The flag is false and the list
 * is null until set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class CreateTypesResponse {

    private boolean lastPage;
    private List<CreateTypeResponse> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<CreateTypeResponse> getList() {
        return list;
    }

    public void setList(List<CreateTypeResponse> list) {
        this.list = list;
    }
}
