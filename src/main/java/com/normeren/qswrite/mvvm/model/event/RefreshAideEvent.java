/*
 * Carries one flag telling subscribers whether to refresh; it is set at construction and can be
 * read or replaced afterwards.
 */
package com.normeren.qswrite.mvvm.model.event;

public class RefreshAideEvent {
    private boolean isRefresh = false;

    public RefreshAideEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }
}
