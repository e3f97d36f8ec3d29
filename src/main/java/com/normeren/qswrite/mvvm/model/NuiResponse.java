/*
 * Holds a token string and an appkey string with no validation. Both are null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class NuiResponse {

    private String token;
    private String appkey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
