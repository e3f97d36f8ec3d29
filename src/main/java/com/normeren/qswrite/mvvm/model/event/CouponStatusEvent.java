/*
 * Event object carrying one status string set at construction; the class accepts any value, null
 * included.
 */
package com.normeren.qswrite.mvvm.model.event;

public class CouponStatusEvent {

    private String status;

    public CouponStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
