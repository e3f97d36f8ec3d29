/*
 * Reports a process as two strings, processState and processText; no fixed set of state values is
 * checked here.
 */
package com.normeren.qswrite.mvvm.model;

public class AsyncProcessResponse {

    private String processState;
    private String processText;

    public String getProcessState() {
        return processState;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public String getProcessText() {
        return processText;
    }

    public void setProcessText(String processText) {
        this.processText = processText;
    }
}
