/*
 * Carries one selected string to subscribers; the constructor always overwrites the empty default,
 * so a null argument leaves the field null.
 */
package com.normeren.qswrite.mvvm.model.event;

public class ServiceMessageProSelectEvent {
    private String selectProString = "";

    public ServiceMessageProSelectEvent(String selectProString) {
        this.selectProString = selectProString;
    }

    public String getSelectProString() {
        return selectProString;
    }

    public void setSelectProString(String selectProString) {
        this.selectProString = selectProString;
    }
}
