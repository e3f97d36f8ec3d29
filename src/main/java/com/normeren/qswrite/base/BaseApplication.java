package com.normeren.qswrite.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

/**
 * The app's process-wide state: the application context, the WeChat API and the ids the server
 * hands out at start. The SDKs start only once the user has agreed to the privacy terms.
 */
public class BaseApplication extends Application {

    public static Context appContext;
    public static BaseApplication instance;
    public static IWXAPI wxApi;
    /**
     * WeChat app id and the one-click sign-in secret, both set from the server's config at start.
     */
    public static String wxAppId = "";
    public static String aliLoginSecret = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        UMConfigure.preInit(this, null, AppInfoUtils.getChannel(this));
        // Every request sends it as "ver" (WriteViewModel.commonParams), for the version check.
        try {
            PreferenceStore.putString(this, "app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        if (!PreferenceStore.getBoolean2(this, "first_launch", true)) {
            initAfterConsent();
            initServices();
        }
    }

    /**
     * Starts the statistics SDK; called once the privacy terms are agreed.
     */
    public void initAfterConsent() {
        UMConfigure.init(this, null, AppInfoUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Registers the app with WeChat under the id the server gave.
     */
    public void initServices() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }
}
