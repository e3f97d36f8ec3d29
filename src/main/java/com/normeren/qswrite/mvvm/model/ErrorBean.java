/*
 * Pairs an error code with an error message, both kept as strings.
 */
package com.normeren.qswrite.mvvm.model;

public class ErrorBean {

    private String errorCode;
    private String errorMsg;

    /**
     * Both values are taken at construction, since no no-argument constructor exists. The setters
     * may replace them later.
     */
    public ErrorBean(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
