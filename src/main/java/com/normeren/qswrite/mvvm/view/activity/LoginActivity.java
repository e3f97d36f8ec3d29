/*
 * Drives a phone screen that either logs a user in or binds a phone number, depending on the
 * isBind extra. createBinding inflates and checks the layout, initData sets the texts and prepares
 * the one-key auth helper, initListeners wires text watchers and clicks, and initViewModel
 * connects the LiveData observers. Clicks check the phone and codes and may first open an
 * agreement dialog, then send form maps through RetrofitProvider. Each request runs on the io
 * scheduler, is observed on the main thread and is tied to the activity lifecycle via
 * LifecycleScopes. Results go into the shared LoginViewModel, whose LiveData feeds back to the
 * observers registered here.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBinding;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.ActivityLiveDataObserver;
import app.callback.AideLeftItemClickListener;
import app.callback.ApiResponseParser;
import app.callback.AuthResultListener;
import app.callback.LoginResultObserver;
import app.callback.LoginStateObserver;
import app.callback.LoginTokenListener;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import databinding.LoginBinding;

import app.dialog.AgreeDialog;


import app.util.MapUtils;
import app.view.ViewFinder;





import app.request.ImageCodeObserver;
import app.request.LoginBySmsObserver;
import app.request.LoginObserver;
import app.request.LoginViewModel;
import app.request.SmsCodeObserver;


import app.util.PreferenceStore;
import app.util.ServiceLauncher;
import app.util.SmsCountdownTimer;

import app.ui.ToastUtils;

import java.util.HashMap;
import java.util.regex.Pattern;
import app.click.DelayedCallback;
import app.click.ResponseMapper;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initListeners ends
 * up in the single onClick switch.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * requestImageCode assigns a fresh file name here on each call, and the same path is handed to
     * ImageCodeObserver.
     */
    public String imageCachePath;
    /**
     * Only cancelled here, in onDestroy; the null check there covers a timer that was never
     * assigned.
     */
    public SmsCountdownTimer countDownTimer;
    public String pendingPhone;
    public PhoneNumberAuthHelper authHelper;
    /**
     * The one-key login token taken from the auth SDK (MultiTaskRunnable kind 1).
     */
    public String token;
    /**
     * Shared by every request, since each observer is built with it, so initViewModel must set it
     * before any click or loginByAccessToken runs.
     */
    public LoginViewModel viewModel;

    /**
     * Passed as the index to LoginResultObserver, LoginStateObserver and ApiResponseParser; the
     * bind and captcha observers use 1 instead.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * phone, smsCode and verifyCode are overwritten from the trimmed inputs on each relevant click
     * rather than kept in sync while typing.
     */
    public String phone;
    public String smsCode;
    public String verifyCode;
    /**
     * Checked when one-key login is tapped; while it is false the click only sets the auth
     * listener to null and shows a toast, and no token is requested.
     */
    public boolean authReady = false;
    /**
     * Together with imageCodeRequired, decides what tvGetCode does: a nonzero state while no code
     * is required fetches a new image code instead of sending the SMS.
     */
    public int imageCodeState = 0;
    /**
     * When true, an empty image code blocks sending the SMS, both in onClick and again in
     * sendSmsCode.
     */
    public boolean imageCodeRequired = false;

    /**
     * Read from the isBind extra; it switches the texts, hides the login group and changes the
     * isbind and opsrc values sent to the server.
     */
    public boolean bindMode = false;
    /**
     * Read from the isSkip extra; it only matters together with bindMode, where leaving the screen
     * clears the stored user info.
     */
    public boolean skipMode = false;

    /**
     * Static helper that runs a token login for the given activity using its viewModel; isBind and
     * accessToken go into the form map as isbind and accesstoken. A loading indicator is shown
     * first. The body is mapped by DelayedCallback(23) on the io thread, delivered on the main
     * thread and disposed with the activity's lifecycle scope.
     */
    public static void loginByAccessToken(LoginActivity activity, String isBind, String accessToken) {
        ToastUtils.showLoading(activity, activity.getResources().getString(R.string.app_progress));
        LoginViewModel viewModel = activity.viewModel;
        HashMap map = new HashMap();
        map.put("isbind", isBind);
        map.put("accesstoken", accessToken);
        Observable<ResponseBody> request = RetrofitProvider.getService().loginByAccessToken(map);
        Observable<Object> scheduled = request.map(new DelayedCallback(23))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> holder = LifecycleScopes.create(activity);
        LoginObserver observer = new LoginObserver(viewModel, viewModel);
        scheduled.as(holder).subscribe(observer);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View root = getLayoutInflater().inflate(2131427372, null, false);
        int id;
        // Bind the layout's views; the first missing one is reported below
        missingId:
        {
            // Each lookup stores its id before searching, so when a break leaves the block, id
            // still holds the view that was not found.
            id = 2131230874;
            CheckBox cbAgree = (CheckBox) ViewFinder.findChildViewById(id, root);
            if (cbAgree == null) {
                break missingId;
            }
            id = 2131230978;
            EditText etImageCode = (EditText) ViewFinder.findChildViewById(id, root);
            if (etImageCode == null) {
                break missingId;
            }
            id = 2131230983;
            EditText etSmsCode = (EditText) ViewFinder.findChildViewById(id, root);
            if (etSmsCode == null) {
                break missingId;
            }
            id = 2131230988;
            EditText etPhone = (EditText) ViewFinder.findChildViewById(id, root);
            if (etPhone == null) {
                break missingId;
            }
            id = 2131231027;
            Group groupOneKey = (Group) ViewFinder.findChildViewById(id, root);
            if (groupOneKey == null) {
                break missingId;
            }
            id = 2131231028;
            Group groupLogin = (Group) ViewFinder.findChildViewById(id, root);
            if (groupLogin == null) {
                break missingId;
            }
            id = 2131231063;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivBack == null) {
                break missingId;
            }
            id = 2131231071;
            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivClear == null) {
                break missingId;
            }
            id = 2131231077;
            ImageView ivImageCode = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivImageCode == null) {
                break missingId;
            }
            id = 2131231123;
            // Some views, like this one, only have to exist and are not passed on to LoginBinding.
            if ((LinearLayout) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131231182;
            LinearLayout llWechat = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (llWechat == null) {
                break missingId;
            }
            id = 2131231511;
            TextView tvTips = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvTips == null) {
                break missingId;
            }
            id = 2131231527;
            TextView tvGetCode = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvGetCode == null) {
                break missingId;
            }
            id = 2131231537;
            TextView tvOneKeyLogin = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvOneKeyLogin == null) {
                break missingId;
            }
            id = 2131231545;
            if ((TextView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131231555;
            TextView tvUserAgreement = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvUserAgreement == null) {
                break missingId;
            }
            id = 2131231581;
            TextView tvLogin = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvLogin == null) {
                break missingId;
            }
            id = 2131231595;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvTitle == null) {
                break missingId;
            }
            id = 2131231602;
            TextView tvPrivacy = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvPrivacy == null) {
                break missingId;
            }
            id = 2131231650;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131231651;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131231666;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            // Reached only when every lookup above found its view.
            return new LoginBinding((ConstraintLayout) root, cbAgree, etImageCode, etSmsCode, etPhone,
                    groupOneKey, groupLogin, ivBack, ivClear, ivImageCode, llWechat, tvTips, tvGetCode,
                    tvOneKeyLogin, tvUserAgreement, tvLogin, tvTitle, tvPrivacy);
        }
        // The resource name of the failing id makes the exception message point at the exact
        // missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Both flags default to false, so a plain launch shows the normal phone login.
        bindMode = getIntent().getBooleanExtra("isBind", false);
        skipMode = getIntent().getBooleanExtra("isSkip", false);
        // In bind mode the title, tips and buttons switch to the binding texts and groupLogin is
        // hidden; otherwise the login texts are used and the group is shown.
        if (bindMode) {
            ((LoginBinding) binding).tvTitle.setText(getResources().getString(R.string.app_bind_phone));
            ((LoginBinding) binding).tvTips.setText(getResources().getString(R.string.app_bind_tips));
            ((LoginBinding) binding).tvLogin.setText(getResources().getString(R.string.app_bind_sms_btn));
            ((LoginBinding) binding).tvOneKeyLogin.setText(getResources().getString(R.string.app_nickname));
            ((LoginBinding) binding).groupLogin.setVisibility(View.GONE);
        } else {
            ((LoginBinding) binding).tvTitle.setText(getResources().getString(R.string.app_phone_login));
            ((LoginBinding) binding).tvTips.setText(getResources().getString(R.string.app_login_tips));
            ((LoginBinding) binding).tvLogin.setText(getResources().getString(R.string.app_sms_getcode));
            ((LoginBinding) binding).tvOneKeyLogin.setText(getResources().getString(R.string.app_oauth_login));
            ((LoginBinding) binding).groupLogin.setVisibility(View.VISIBLE);
        }
        // The helper is created with an AuthResultListener on this activity, given the SDK info
        // from BaseApplication and asked to check the environment; the outcome of that check comes
        // back through the listener, not here.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new AuthResultListener(this));
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(BaseApplication.aliLoginSecret);
        authHelper.checkEnvAvailable(2);

        // The privacy state in the SDK's own UI starts unchecked, and clicks on that UI go to
        // ApiResponseParser.
        AuthUIConfig config = new AuthUIConfig.Builder().setPrivacyState(false).create();
        authHelper.setAuthUIConfig(config);
        authHelper.setUIClickListener(new ApiResponseParser(DEFAULT_INDEX));
    }

    @Override
    public final void initListeners() {
        ((LoginBinding) binding).etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows whether the field holds any text at all.
                int length = editable.length();
                if (length > 0) {
                    ((LoginBinding) binding).ivClear.setVisibility(View.VISIBLE);
                } else {
                    ((LoginBinding) binding).ivClear.setVisibility(View.GONE);
                }

                String code = ((LoginBinding) binding).etSmsCode.getText().toString();
                // The login button is highlighted only when the raw phone text is exactly 11
                // characters and the SMS code field is not empty, for example 13812345678 with
                // code 1234. The length is not trimmed, so spaces count toward it.
                if (length == 11 && !TextUtils.isEmpty(code)) {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(R.drawable.app_radius_green);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(R.color.app_text_green));
                } else {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(R.drawable.app_radius_green_normal);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(R.color.app_text_green_normal));
                }
            }
        });

        ((LoginBinding) binding).etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher, so the highlight updates whichever of the two fields
                // changes last.
                int codeLength = editable.length();
                String phone = ((LoginBinding) binding).etPhone.getText().toString();

                // Same rule from the other side: any code, plus a phone text of exactly 11
                // characters.
                if (codeLength > 0 && phone.length() == 11) {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(R.drawable.app_radius_green);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(R.color.app_text_green));
                } else {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(R.drawable.app_radius_green_normal);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(R.color.app_text_green_normal));
                }
            }
        });

        ((LoginBinding) binding).ivBack.setOnClickListener(this);
        ((LoginBinding) binding).ivClear.setOnClickListener(this);
        ((LoginBinding) binding).ivImageCode.setOnClickListener(this);
        ((LoginBinding) binding).tvGetCode.setOnClickListener(this);
        ((LoginBinding) binding).tvLogin.setOnClickListener(this);
        ((LoginBinding) binding).tvOneKeyLogin.setOnClickListener(this);//一键授权登录
        ((LoginBinding) binding).llWechat.setOnClickListener(this);
        ((LoginBinding) binding).tvPrivacy.setOnClickListener(this);
        ((LoginBinding) binding).tvUserAgreement.setOnClickListener(this);

    }

    @Override
    public final void initViewModel() {
        // The provider is keyed on this activity's ViewModelStore, so it returns the same
        // LoginViewModel when the activity is recreated.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(LoginViewModel.class);
        // Each observer class is used twice, told apart by its index: 0 for loginResult and
        // codeState, 1 for bindResult and captchaState. errorMessage goes to
        // ActivityLiveDataObserver instead.
        viewModel.loginResult.observe(this, new LoginResultObserver(this, DEFAULT_INDEX));
        viewModel.codeState.observe(this, new LoginStateObserver(this, DEFAULT_INDEX));
        viewModel.errorMessage.observe(this, new ActivityLiveDataObserver(7, this));
        viewModel.bindResult.observe(this, new LoginResultObserver(this, 1));
        viewModel.captchaState.observe(this, new LoginStateObserver(this, 1));
    }

    @Override
    public void onClick(View view) {
        // A click on a view whose id matches no case is ignored.
        switch (view.getId()) {
            // Setting empty text also fires the phone watcher, which hides the icon again and
            // resets the button to its normal style.
            case R.id.ivClear:
                ((LoginBinding) binding).etPhone.setText("");
                ((LoginBinding) binding).ivClear.setVisibility(View.GONE);
                break;
            case R.id.ivImageCode:
                // The image code request is keyed on the phone number, so the phone has to be
                // present and valid first.
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_null));
                    return;
                }
                // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine
                // more digits. 13812345678 passes, 12812345678 fails on its second digit and
                // 1381234567 fails on length.
                String phoneRule = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                //正则表达式
                boolean matches = Pattern.matches(phoneRule, phone);
                if (!matches) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_rule));
                    return;
                }
                requestImageCode(phone);
                break;
            case R.id.thirdText: {
                //隐私政策
                String webViewTtile = getResources().getString(R.string.app_webview_privacy_rule);
                String webViewUrl = getResources().getString(R.string.app_webview_privacy_rule_url);
                WebViewActivity.start(context, webViewUrl, webViewTtile);
                break;
            }
            case R.id.submitButton:
                // Checks run in this order: phone empty, phone format, SMS code empty, then the
                // agreement box. The first failure shows its toast and stops the click.
                smsCode = ((LoginBinding) binding).etSmsCode.getText().toString().trim();
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_null));
                    return;
                }
                String phoneRule1 = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                //正则表达式
                boolean matches1 = Pattern.matches(phoneRule1, phone);
                if (!matches1) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_rule));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_sms_null));
                    return;
                }
                // Without the agreement box ticked, the dialog opens with state 1 instead of
                // logging in.
                boolean checked = ((LoginBinding) binding).cbAgree.isChecked();
                if (!checked) {//未勾选
                    showAgreeDialog(1);
                } else {
                    // isbind is sent as 0 for a login and 1 for binding the phone.
                    if (!bindMode) {
                        loginBySms("0", phone, smsCode);
                    } else {
                        loginBySms("1", phone, smsCode);
                    }
                }
                break;
            case R.id.tvOneKeyLogin:
                boolean checked1 = ((LoginBinding) binding).cbAgree.isChecked();
                if (!checked1) {//未勾选
                    showAgreeDialog(3);
                } else {
                    if (!authReady) {
                        authHelper.setAuthListener(null);
                        ToastUtils.showToast(this, getResources().getString(R.string.app_auth_phone_key_init));
                    } else {
                        // A new LoginTokenListener is attached before each request, and
                        // getLoginToken is given 5000 as its timeout argument.
                        LoginTokenListener listener = new LoginTokenListener(this);
                        authHelper.setAuthListener(listener);
                        authHelper.getLoginToken(LoginActivity.this, 5000);
                    }
                }
                break;
            case R.id.tvGetCode:
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                // The image code is read even when none is required; an empty field is then sent
                // as an empty imgcode.
                verifyCode = ((LoginBinding) binding).etImageCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_null));
                    return;
                }
                String regular = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                boolean rule = Pattern.matches(regular, phone);
                if (!rule) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_phone_rule));
                    return;
                }
                if (imageCodeRequired && TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.app_code_null));
                    return;
                }
                // For example, state 1 with no code required fetches a new image code, while state
                // 0, or a required code that is filled in, sends the SMS. The SMS goes out with
                // opsrc 1 for login or 2 for binding.
                if (imageCodeState != 0 && !imageCodeRequired) {
                    requestImageCode(phone);
                } else {
                    if (!bindMode) {
                        sendSmsCode("1", phone, verifyCode);
                    } else {
                        sendSmsCode("2", phone, verifyCode);
                    }
                }
                break;
            case R.id.tvUserAgreement: {
                //用户协议
                String webViewTtile = getResources().getString(R.string.app_login_agree);
                String webViewUrl = getResources().getString(R.string.app_login_agree_url);
                WebViewActivity.start(context, webViewUrl, webViewTtile);
                break;
            }
            case R.id.llWechat:
                // With the box ticked, the preference login_or_bind_wx is set to login before
                // ServiceLauncher.launch runs with BaseApplication.wxApi; without it, the dialog
                // opens with state 2.
                boolean isCheck = ((LoginBinding) binding).cbAgree.isChecked();
                if (!isCheck) {//未勾选
                    showAgreeDialog(2);
                } else {
                    PreferenceStore.putString(context, "login_or_bind_wx", "login");
                    ServiceLauncher.launch(context, BaseApplication.wxApi);
                }
                break;
            case R.id.leftIcon:
                // Leaving a skippable bind screen this way clears the stored user info first, the
                // same as the back key does in onKeyDown.
                if (bindMode && skipMode) {
                    PreferenceStore.clearUserInfo(context);
                }
                closePage();
                break;
        }
    }

    /**
     * The argument is sent to the server as key, and onClick always passes the checked phone. A
     * millisecond timestamp makes each file name distinct. The path is copied into a local first,
     * so the observer keeps this call's path even if a later call reassigns imageCachePath.
     */
    public final void requestImageCode(String sessionKey) {
        imageCachePath = getCacheDir() + "/TTSImgCode" + System.currentTimeMillis() + ".png";
        String path = imageCachePath;
        HashMap map = MapUtils.mapOf("key", sessionKey);
        // Unlike the login requests, the raw ResponseBody goes straight to the observer without a
        // map step.
        Observable<ResponseBody> scheduled = RetrofitProvider.getService().getImageCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<ResponseBody> holder = LifecycleScopes.create(this);
        ImageCodeObserver observer = new ImageCodeObserver(viewModel, viewModel, path);
        scheduled.as(holder).subscribe(observer);
    }

    /**
     * Bindorlogin is sent as isbind. The loading indicator is shown before the request is built,
     * the body is mapped by DelayedCallback(7), and the result goes to LoginBySmsObserver with the
     * view model.
     */
    public final void loginBySms(String Bindorlogin, String phone, String smsCode) {
        ToastUtils.showLoading(LoginActivity.this, getResources().getString(R.string.app_progress));
        HashMap map = new HashMap();
        map.put("isbind", Bindorlogin);
        map.put("phone", phone);
        map.put("smscode", smsCode);
        Observable<ResponseBody> request = RetrofitProvider.getService().loginBySms(map);
        Observable<Object> scheduled = request.map(new DelayedCallback(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> holder = LifecycleScopes.create(this);
        LoginBySmsObserver observer = new LoginBySmsObserver(viewModel, viewModel);
        scheduled.as(holder).subscribe(observer);
    }

    public final void sendSmsCode(String op, String phone, String imgCode) {
        // Repeats the check from onClick, so every caller is held to the same rule when an image
        // code is required.
        if (imageCodeRequired && TextUtils.isEmpty(imgCode)) {
            ToastUtils.showToast(this, getResources().getString(R.string.app_image_code_null));
            return;
        }
        HashMap map = new HashMap();
        map.put("opsrc", op);
        map.put("phone", phone);
        map.put("imgcode", imgCode);
        Observable<ResponseBody> request = RetrofitProvider.getService().sendSmsCode(map);
        // Uses ResponseMapper(6) rather than DelayedCallback, and shows no loading indicator.
        Observable<Object> scheduled = request.map(new ResponseMapper(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> holder = LifecycleScopes.create(this);
        SmsCodeObserver observer = new SmsCodeObserver(viewModel, viewModel);
        scheduled.as(holder).subscribe(observer);
    }

    /**
     * The state tells AideLeftItemClickListener which button opened the dialog: 1 for SMS login, 2
     * for llWechat and 3 for one-key login. The arguments bundle is empty, and the string is the
     * fragment tag.
     */
    public final void showAgreeDialog(int state) {
        AgreeDialog dialog = new AgreeDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setOnAgreeClickListener(new AideLeftItemClickListener(state, this));
        dialog.show(getSupportFragmentManager(), "AgreeLoginFragmnet");
    }

    @Override
    public final void onDestroy() {
        // Stops any running countdown before the activity is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only on a skippable bind screen, where the user info is cleared and the
        // page closed; every other key, and every other case, falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bindMode && skipMode) {
                PreferenceStore.clearUserInfo(context);
                closePage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
