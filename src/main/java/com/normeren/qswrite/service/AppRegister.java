package com.normeren.qswrite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.normeren.qswrite.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * On every received broadcast, creates an IWXAPI for BaseApplication.wxAppId and registers that app
 * id again.
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.wxAppId, true);
        api.registerApp(BaseApplication.wxAppId);
    }
}
