/*
 * Event object carrying one eventType string; nothing here restricts which values it may hold.
 */
package com.normeren.qswrite.mvvm.model.event;

public class KeyboardEvent {

    private String eventType;

    public KeyboardEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
