/*
 * Runs the start-up screen. On the first launch of each day it resets some stored flags; then it
 * either shows the agreement dialog on a first launch, or sends the start-up requests and leaves
 * after 1500 ms. The three requests share one RxJava chain shape and hand their results to
 * callbacks built around the MainViewModel, whose LiveData fields initViewModel observes.
 * initDeviceInfo reports the device through viewModel.reportDevice only while no did is stored.
 * initSdk, initConfig, enterApp, initStatistics and exitApp are public so callers outside the
 * class can run these steps.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.callback.ActionListener;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.SplashDialogListener;
import app.callback.SplashObserver;
import callback.SplashRunnable;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.umeng.commonsdk.UMConfigure;

import app.util.MapUtils;
import app.view.ViewFinder;

import app.dialog.AgreementDialog;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import splash.SplashBinding;

import app.util.AppInfoUtils;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.PreferenceStore;

import app.request.AnswerListCallback;
import app.request.AppBootUpCallback;
import app.request.MainViewModel;
import app.request.WriteConfigCallback;
import app.callback.ApiResponseParser;
import app.click.ResponseMapper;

/**
 * 应用启动页面，负责启动统计、协议弹窗、数据加载等初始化工作
 */
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public MainViewModel viewModel;
    /**
     * Holds the stored launch count, read in initData and written back one higher on a later
     * launch.
     */
    public int launchTimes = 0;

    @Override
    public final ViewBinding createBinding() {
        // The binding needs only the splash image, and a missing image fails at once with the
        // resource name in the message.
        View root = getLayoutInflater().inflate(2131427385, null, false);
        ImageView ivSplash = (ImageView) ViewFinder.findChildViewById(2131231091, root);
        if (ivSplash == null) {
            String resourceName = root.getResources().getResourceName(2131231091);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SplashBinding((ConstraintLayout) root, ivSplash);
    }

    /**
     * 初始化数据
     * - 处理应用生命周期相关数据（启动次数、用户激活状态）
     * - 处理首次启动协议弹窗
     * - 上报激活状态、加载配置
     * - 初始化设备信息并上报
     * - 延时执行后续任务
     */
    @Override
    public final void initData() {
        launchTimes = PreferenceStore.getInt2(BaseApplication.appContext, 0, "app_launch_times");
        String lastLaunchTime = PreferenceStore.getString2(this, "last_launch_time", "");
        String today = DateUtils.getCurrentDate(DateUtils.Pattern.ONLY_DAY);
        // Compares day strings from the ONLY_DAY pattern, so the reset runs on the first launch of
        // each day; on a fresh install the stored value is "" and the block also runs.
        if (!lastLaunchTime.equals(today)) {
            String appActive = PreferenceStore.getString2(this, "app_active", "");
            String userActive = PreferenceStore.getString2(this, "user_active", "");
            // Only a stored "0" is moved to "2"; any other value, including the empty default, is
            // left untouched.
            if ("0".equals(appActive)) {
                PreferenceStore.putString(this, "app_active", "2");
            }
            if ("0".equals(userActive)) {
                PreferenceStore.putString(this, "user_active", "2");
            }
            PreferenceStore.putInt(context, 0, "coupon_count");
        }
        // Written on every launch, so later launches on the same day skip the reset above.
        PreferenceStore.putString(this, "last_launch_time", today);

        boolean isFirstLaunch = PreferenceStore.getBoolean2(context, "first_launch", true);
        // first_launch defaults to true and is not written here, so the dialog keeps appearing
        // until other code stores false.
        if (isFirstLaunch) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.setArguments(new Bundle());
            dialog.setOnClickAgreementListener(new SplashDialogListener(this));
            dialog.show(getSupportFragmentManager(), "AgreementDialogFragment");
        } else {
            reportAppActive();
            reportUserType();
            fetchAdConfig();
            // The pre-increment stores the new count; a stored 3 becomes 4. On the first-launch
            // branch the count is not raised here.
            PreferenceStore.putInt(this, ++launchTimes, "app_launch_times");
            initDeviceInfo();
            // The no-argument Handler posts to the looper of the calling thread, so SplashRunnable
            // runs 1500 ms later on the main thread.
            new Handler().postDelayed(new SplashRunnable(1, this), 1500L);
        }
    }

    /**
     * 初始化ViewModel并设置数据观察者
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(MainViewModel.class);
        // The requests below only reach these observers through the view model, so initViewModel
        // must run before initData sends them.
        viewModel.appBootUp.observe(this, new SplashObserver(this, 0));
        viewModel.deviceInfo.observe(this, new MultiEventObserver(10, this));
        viewModel.writeConfig.observe(this, new ResultObserver(13, this));
        viewModel.answerList.observe(this, new SplashObserver(this, 1));
    }

    /**
     * 上报设备激活信息
     */
    public final void reportAppActive() {
        MainViewModel model = this.viewModel;
        // Sends app_active, falling back to "1" when nothing is stored, which covers the "2"
        // written by the daily reset.
        HashMap data = MapUtils.mapOf("active", PreferenceStore.getString2(BaseApplication.appContext, "app_active", "1"));
        Observable<ResponseBody> source = RetrofitProvider.getService().reportActive(data);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(16);
        // Network work and parsing run on io, and results come back on the main thread; the
        // AutoDispose converter drops them once this activity is gone.
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AppBootUpCallback observer = new AppBootUpCallback(model, model);
        observable.as(LifecycleScopes.<Object>create(this)).subscribe(observer);
    }

    /**
     * 获取类型为2的配置
     */
    public final void reportUserType() {
        MainViewModel model = this.viewModel;
        HashMap data = MapUtils.mapOf("type", "2");
        Observable<ResponseBody> source = RetrofitProvider.getService().fetchConfig(data);
        Function<ResponseBody, Object> mapper = new ResponseMapper(10);
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        WriteConfigCallback observer = new WriteConfigCallback(model, model);
        observable.as(LifecycleScopes.<Object>create(this)).subscribe(observer);
    }

    /**
     * 获取类型为5的配置
     */
    public final void fetchAdConfig() {
        MainViewModel model = this.viewModel;
        HashMap data = MapUtils.mapOf("type", "5");
        Observable<ResponseBody> source = RetrofitProvider.getService().fetchConfig(data);
        Function<ResponseBody, Object> mapper = new ResponseMapper(12);
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AnswerListCallback observer = new AnswerListCallback(model, model);
        observable.as(LifecycleScopes.<Object>create(this)).subscribe(observer);
    }

    /**
     * 初始化设备信息并上报到服务器
     */
    public final void initDeviceInfo() {
        String imei = DeviceInfo.getAndroidId(this);
        if (!TextUtils.isEmpty(imei) && !"unknown".equals(imei)) {
            // Only a non-empty value other than "unknown" is encoded and stored, so bimei keeps
            // its previous value when the ID cannot be read.
            PreferenceStore.putString(this, "bimei", ViewFinder.encode(imei));
        }

        String did = PreferenceStore.getString2(this.context, "did", "");
        String bimei = PreferenceStore.getString2(this.context, "bimei", "");
        boolean isReported = !TextUtils.isEmpty(did);
        boolean canReport = !TextUtils.isEmpty(bimei);

        // Reports only when no did is stored and a bimei exists; once did is saved, later launches
        // send nothing here.
        if (!isReported && canReport) {
            String macAddress = DeviceInfo.getWlanMacAddress();
            String channel = AppInfoUtils.getChannel(this.context);
            String brand = Build.BRAND;
            String model = Build.MODEL;
            Context context = this.context;
            PackageManager pm = context.getPackageManager();
            // If the package lookup fails, the version is sent as "0" instead of stopping the
            // report.
            int versionCode = 0;
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String appVersion = String.valueOf(versionCode);
            String oaid = PreferenceStore.getString2(BaseApplication.appContext, "oaid", "");
            String androidId = DeviceInfo.getAndroidId(BaseApplication.appContext);
            String ipv6 = DeviceInfo.getIpv6Address();
            viewModel.reportDevice(this, macAddress, channel, brand, model, appVersion, oaid, androidId, ipv6);
        }
    }

    @Override
    public final void initListeners() {}

    /**
     * Tells the statistics SDK that the privacy terms were agreed.
     */
    public final void initSdk() {
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
    }

    /**
     * The start-up requests of a later launch, sent once the terms are agreed.
     */
    public final void initConfig() {
        reportAppActive();
        reportUserType();
        fetchAdConfig();
        initDeviceInfo();
    }

    public final void initStatistics() {
        fetchOaid(this);
    }

    /**
     * Leaves the splash screen after the same 1500 ms as a later launch.
     */
    public static void enterApp(SplashActivity activity) {
        // Uses the same runnable and 1500 ms delay as a later launch in initData, so both paths
        // leave the splash screen the same way.
        new Handler().postDelayed(new SplashRunnable(1, activity), 1500L);
    }

    /**
     * Closes the app when the terms are refused.
     */
    public final void exitApp() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }

    /**
     * 获取OAID设备标识符
     */
    public static void fetchOaid(SplashActivity activity) {
        String oaid = PreferenceStore.getString2(BaseApplication.appContext, "oaid", "");
        // Asks UMConfigure for the OAID only when none is stored yet, and the result comes back
        // through ActionListener.
        if (TextUtils.isEmpty(oaid)) {
            UMConfigure.getOaid(activity.context, new ActionListener(9, activity));
        }
    }
}
