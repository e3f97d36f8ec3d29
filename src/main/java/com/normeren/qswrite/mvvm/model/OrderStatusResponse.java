/*
 * Holds one status string, which is null until set, so callers compare its text.
 */
package com.normeren.qswrite.mvvm.model;

public class OrderStatusResponse {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
