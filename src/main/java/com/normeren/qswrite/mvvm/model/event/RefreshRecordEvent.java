/*
 * Event object carrying one type string, set by the constructor and open to change through
 * setType.
 */
package com.normeren.qswrite.mvvm.model.event;

public class RefreshRecordEvent {

    private String type;

    public RefreshRecordEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
