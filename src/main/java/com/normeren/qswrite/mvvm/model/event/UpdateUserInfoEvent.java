/*
 * Event object carrying one login flag. The getter is isLogin and the setter is setLogin, both on
 * the field isLogin.
 */
package com.normeren.qswrite.mvvm.model.event;

public class UpdateUserInfoEvent {

    private boolean isLogin;

    public UpdateUserInfoEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
