package com.normeren.qswrite.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.callback.MultiEventObserver;
import app.request.LoginViewModel;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

/**
 * WeChat's answer to ServiceLauncher.launch (SendAuth). action is the pref "login_or_bind_wx"
 * ("login" from LoginActivity, "bind" from UserInfo/Withdraw). A sign-in result posted to
 * viewModel.loginResult is handled by MultiEventObserver's WeChat case, which stores the user and
 * calls refresh().
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public String action;
    /**
     * The authorization code of the last successful SendAuth answer.
     */
    public String authCode;
    public LoginViewModel viewModel;

    @Override
    public ViewBinding createBinding() {
        FrameLayout root = new FrameLayout(this);
        return () -> root;
    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(LoginViewModel.class);
        viewModel.loginResult.observe(this, new MultiEventObserver(23, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = PreferenceStore.getString2(context, "login_or_bind_wx", "login");
        if (BaseApplication.wxApi == null || !BaseApplication.wxApi.handleIntent(getIntent(), this)) {
            closePage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (BaseApplication.wxApi != null) {
            BaseApplication.wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            authCode = ((SendAuth.Resp) resp).code;
            // The API in this tree has no WeChat sign-in/bind request for the code, so nothing is
            // sent from here; such a request would post its LoginResponse to viewModel.loginResult.
            ToastUtils.showToast(this, "微信授权成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast(this, "已取消");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtils.showToast(this, "授权被拒绝");
        }
        refresh();
    }

    /**
     * Closes this entry page; the screen below refreshes through UpdateUserInfoEvent.
     */
    public void refresh() {
        closePage();
    }
}
