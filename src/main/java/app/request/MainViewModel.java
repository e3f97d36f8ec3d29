/*
 * Starts network requests for the main screens and publishes their outcomes through LiveData
 * fields the UI observes. Each load method builds a parameter map, asks RetrofitProvider's service
 * for a raw ResponseBody observable, maps it through a parser object, runs the call on the io
 * scheduler and delivers on the Android main thread. It then subscribes a LoadingErrorObserver
 * through a converter from LifecycleScopes for the given owner. The observer checks the return
 * code and posts either the model to its field or an ErrorBean to errorData. Callback classes in
 * this package write several of these fields too.
 */
package app.request;

import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import app.click.DelayedCallback;
import app.click.ResponseMapper;
import app.util.MapUtils;
import app.util.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.AppBootUpResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BindPidResponse;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.NoticeInfoResponse;
import com.normeren.qswrite.mvvm.model.NuiResponse;
import com.normeren.qswrite.mvvm.model.UserRichResponse;
import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;
import com.normeren.qswrite.mvvm.model.VipPricesResponse;
import com.normeren.qswrite.mvvm.model.WriteConfigResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.callback.ApiResponseParser;

public final class MainViewModel extends BaseViewModel {
    /**
     * Written by AppBootUpCallback, and only for a successful response that carries a model.
     */
    public MutableLiveData<AppBootUpResponse> appBootUp = new MutableLiveData<>();
    public MutableLiveData<LoginResponse> login = new MutableLiveData<>();
    /**
     * Set to true by SuccessCallback on return code "0"; nothing here resets it to false.
     */
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();
    public MutableLiveData<UserRichResponse> userRich = new MutableLiveData<>();
    /**
     * Filled by DeviceInfoCallback once reportDevice succeeds with a non-null model.
     */
    public MutableLiveData<DeviceInfoResponse> deviceInfo = new MutableLiveData<>();
    public MutableLiveData<CheckVersionResponse> checkVersionResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateSuccess = new MutableLiveData<>();
    public MutableLiveData<ResponseBody> responseBody = new MutableLiveData<>();
    public MutableLiveData<VipPricesResponse> vipPrices;
    public MutableLiveData<Boolean> reportSuccess;
    public MutableLiveData<List<NoticeInfoResponse>> noticeList;
    public MutableLiveData<Boolean> settingFlag;
    public MutableLiveData<NuiResponse> nuiConfig;
    /**
     * Holds the whole response rather than its model, because loadChildren posts it without
     * checking the return code; observers must read rc themselves.
     */
    public MutableLiveData<BaseResponse<BindPidResponse>> bindPidResult;
    /**
     * Receives only the body part of a watermark response, posted by VideoWatermarkCallback.
     */
    public MutableLiveData<VideoWatermarkResponse.BodyBean> watermark;
    public MutableLiveData<WriteConfigResponse> writeConfig;
    /**
     * Set by AnswerListCallback, which may post null when a successful response has no model.
     */
    public MutableLiveData<List<AnswerResponse>> answerList;

    /**
     * Assigns the fields declared without initializers; it runs after the inline initializers
     * above, so every LiveData field is non-null once construction ends.
     */
    public MainViewModel() {
        new MutableLiveData<>();
        vipPrices = new MutableLiveData<>();
        reportSuccess = new MutableLiveData<>();
        noticeList = new MutableLiveData<>();
        settingFlag = new MutableLiveData<>();
        nuiConfig = new MutableLiveData<>();
        bindPidResult = new MutableLiveData<>();
        watermark = new MutableLiveData<>();
        writeConfig = new MutableLiveData<>();
        answerList = new MutableLiveData<>();
    }

    public final void loadLogin(LifecycleOwner viewToScopeOwner) {
        // The active flag is read from the stored user_active preference, with "1" passed as the
        // fallback.
        HashMap map = MapUtils.mapOf("active", PreferenceStore.getString2(BaseApplication.appContext, "user_active", "1"));
        Observable<ResponseBody> observable = RetrofitProvider.getService().getLogin(map);
        Function<ResponseBody, Object> transformer = new ApiResponseParser(7);
        // Because subscribeOn is applied to the whole chain and observeOn comes after map, the
        // request and the parsing run on the io scheduler while handleResult runs on the main
        // thread.
        Observable<Object> scheduled = observable.map(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Applied with as() below, this converter routes the subscription through AutoDispose
        // under the scope made for viewToScopeOwner.
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        LoadingErrorObserver callback = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse<LoginResponse> baseResponse = (BaseResponse<LoginResponse>) result;
                // Only return code "0" counts as success; a null rc fails the equals check and is
                // reported as an error.
                if ("0".equals(baseResponse.getRc())) {
                    LoginResponse data = baseResponse.getModel();
                    // A success without a model is dropped silently, leaving login unchanged.
                    if (data != null) {
                        MainViewModel.this.login.postValue(data);
                    }
                } else {
                    MainViewModel.this.errorData.postValue(new ErrorBean(baseResponse.getRc(), baseResponse.getRd()));
                }
            }
        };
        // The chain built above does nothing until this subscription starts it.
        scheduled.as(userScope).subscribe(callback);
    }

    public final void loadUserRich(LifecycleOwner viewToScopeOwner) {
        // The user-rich request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        Observable<ResponseBody> observable = RetrofitProvider.getService().getUserRich(map);
        Function<ResponseBody, Object> transformer = new ApiResponseParser(8);
        Observable<Object> scheduled = observable.map(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        LoadingErrorObserver callback = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse<UserRichResponse> baseResponse = (BaseResponse<UserRichResponse>) result;
                if ("0".equals(baseResponse.getRc())) {
                    UserRichResponse data = baseResponse.getModel();
                    if (data != null) {
                        MainViewModel.this.userRich.postValue(data);
                    }
                } else {
                    MainViewModel.this.errorData.postValue(new ErrorBean(baseResponse.getRc(), baseResponse.getRd()));
                }
            }
        };
        scheduled.as(userScope).subscribe(callback);
    }

    public final void loadChildren(LifecycleOwner viewToScopeOwner, String parentid) {
        HashMap map = MapUtils.mapOf("parentid", parentid);
        Observable<ResponseBody> observable = RetrofitProvider.getService().getChildren(map);
        // Parses with ResponseMapper rather than ApiResponseParser; handleResult still casts the
        // result to a BaseResponse of BindPidResponse, so the mapper must produce that shape.
        Function<ResponseBody, Object> mapper = new ResponseMapper(21);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        LoadingErrorObserver callback = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse<BindPidResponse> responseBody = (BaseResponse<BindPidResponse>) result;
                // Posted whatever the return code, unlike the other loaders, so failures reach
                // bindPidResult instead of errorData.
                MainViewModel.this.bindPidResult.postValue(responseBody);
            }
        };
        scheduled.as(userScope).subscribe(callback);
    }

    public final void reportDevice(LifecycleOwner viewToScopeOwner, String mac, String net, String fcttype, String fctno, String newver, String oaid, String adrdid, String v6ip) {
        // Starts from two fixed entries and adds the remaining device fields one by one; several
        // keys are sent as empty strings rather than left out.
        HashMap params = MapUtils.mapOf(
                "getdid", "1",
                "mac", mac
        );
        params.put("os", "1");
        params.put("net", net);
        params.put("imsi", "");
        params.put("ua", "");
        params.put("fcttype", fcttype);
        params.put("fctno", fctno);
        params.put("newver", newver);
        params.put("gtid", "");
        params.put("jgid", "");
        params.put("vvid", "");
        params.put("opid", "");
        params.put("xmid", "");
        params.put("hwid", "");
        params.put("oaid", oaid);
        params.put("adrdid", adrdid);
        params.put("v6ip", v6ip);
        Observable<ResponseBody> observable = RetrofitProvider.getService().reportDevice(params);
        Function<ResponseBody, Object> transformer = new ApiResponseParser(13);
        Observable<Object> scheduled = observable.map(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        // DeviceInfoCallback receives this view model twice: as the owner whose deviceInfo it
        // fills, and as the view model for its superclass.
        DeviceInfoCallback callback = new DeviceInfoCallback(this, this);
        scheduled.as(userScope).subscribe(callback);
    }

    public final void loadNuiConfig(LifecycleOwner viewToScopeOwner) {
        HashMap map = MapUtils.mapOf("type", "1");
        Observable<ResponseBody> observable = RetrofitProvider.getService().getNuiConfig(map);
        // Parsing goes through DelayedCallback; its output must be a BaseResponse of NuiResponse,
        // or the cast in handleResult fails.
        Function<ResponseBody, Object> mapper = new DelayedCallback(14);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        LoadingErrorObserver callback = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse<NuiResponse> baseResponse = (BaseResponse<NuiResponse>) result;
                if ("0".equals(baseResponse.getRc())) {
                    NuiResponse data = baseResponse.getModel();
                    if (data != null) {
                        MainViewModel.this.nuiConfig.postValue(data);
                    }
                } else {
                    MainViewModel.this.errorData.postValue(new ErrorBean(baseResponse.getRc(), baseResponse.getRd()));
                }
            }
        };
        scheduled.as(userScope).subscribe(callback);
    }

    public final void checkVersion(LifecycleOwner viewToScopeOwner) {
        // The version check sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        Observable<ResponseBody> observable = RetrofitProvider.getService().checkVersion(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(15);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> userScope = LifecycleScopes.create(viewToScopeOwner);
        LoadingErrorObserver callback = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse<CheckVersionResponse> baseResponse = (BaseResponse<CheckVersionResponse>) result;
                if ("0".equals(baseResponse.getRc())) {
                    CheckVersionResponse data = baseResponse.getModel();
                    if (data != null) {
                        // Posted only when a model is present; a success without one leaves
                        // checkVersionResult as it was.
                        MainViewModel.this.checkVersionResult.postValue(data);
                    }
                } else {
                    MainViewModel.this.errorData.postValue(new ErrorBean(baseResponse.getRc(), baseResponse.getRd()));
                }
            }
        };
        scheduled.as(userScope).subscribe(callback);
    }
}
