/*
 * Shows the user's profile. It fills the nickname, phone and WeChat rows from the stored user
 * info, saves a changed nickname through the API, and routes taps on the phone, WeChat and logoff
 * rows. initData runs again on every onResume, so the rows reflect info changed after returning
 * from the login or binding screens. isPhoneBound and isWechatBound, set in initData, decide
 * whether a tap on the phone or WeChat row starts a binding flow or does nothing. Results of the
 * update and binding requests arrive through LiveData fields of this activity's MainViewModel,
 * observed in initViewModel.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.UserInfoLogoffListener;


import databinding.ActivityUserInfoBinding;

import app.dialog.ConfirmDialog;




import app.request.MainViewModel;
import app.request.UpdateUserInfoObserver;



import app.ui.ToastUtils;

import androidx.viewbinding.ViewBinding;

import app.util.PreferenceStore;
import app.util.ServiceLauncher;

import app.view.ViewFinder;
import app.util.MapUtils;
import app.click.DelayedCallback;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    public MainViewModel viewModel;

    /**
     * The last loaded or submitted nickname. It is compared with the edit text to decide whether a
     * save is needed.
     */
    public String nickname;
    //手机是否绑定
    public boolean isPhoneBound;
    //微信是否绑定
    public boolean isWechatBound;

    @Override
    public final ViewBinding createBinding() {
        // Same lookup pattern as the other screens. missingId names the first absent view, and
        // several IDs are only checked for presence.
        View view = getLayoutInflater().inflate(2131427395, null, false);
        int missingId = 2131230991;
        EditText nicknameEdit = (EditText) ViewFinder.findChildViewById(2131230991, view);
        if (nicknameEdit != null) {
            missingId = 2131231083;
            ImageView phoneArrow = (ImageView) ViewFinder.findChildViewById(2131231083, view);
            if (phoneArrow != null) {
                missingId = 2131231102;
                ImageView wechatArrow = (ImageView) ViewFinder.findChildViewById(2131231102, view);
                if (wechatArrow != null) {
                    missingId = 2131231127;
                    if (ViewFinder.findChildViewById(2131231127, view) != null) {
                        missingId = 2131231129;
                        if (ViewFinder.findChildViewById(2131231129, view) != null) {
                            missingId = 2131231179;
                            if (ViewFinder.findChildViewById(2131231179, view) != null) {
                                missingId = 2131231416;
                                if (ViewFinder.findChildViewById(2131231416, view) != null) {
                                    missingId = 2131231518;
                                    TextView logoffText = (TextView) ViewFinder.findChildViewById(2131231518, view);
                                    if (logoffText != null) {
                                        missingId = 2131231523;
                                        TextView phoneText = (TextView) ViewFinder.findChildViewById(2131231523, view);
                                        if (phoneText != null) {
                                            missingId = 2131231624;
                                            TextView wechatText = (TextView) ViewFinder.findChildViewById(2131231624, view);
                                            if (wechatText != null) {
                                                return new ActivityUserInfoBinding((ConstraintLayout) view, nicknameEdit,
                                                        phoneArrow, wechatArrow, logoffText, phoneText, wechatText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleBar(getResources().getString(2131755486), getResources().getString(2131755369));

        // Stored user info is read three times, each with its own null check. A missing or blank
        // value keeps its default: "" for nickname and phone, "0" for the WeChat open id.
        LoginResponse.UserInfoBean userInfoBean = PreferenceStore.getUserInfo(context);
        nickname = "";
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNickname())) {
            nickname = userInfoBean.getNickname();
        }
        String phone = "";
        String wechatOpenId = "0";
        LoginResponse.UserInfoBean phoneUserInfoBean = PreferenceStore.getUserInfo(context);
        if (phoneUserInfoBean != null && !TextUtils.isEmpty(phoneUserInfoBean.getPhone())) {
            phone = phoneUserInfoBean.getPhone();
        }
        LoginResponse.UserInfoBean openIdUserInfoBean = PreferenceStore.getUserInfo(context);
        if (openIdUserInfoBean != null && !TextUtils.isEmpty(openIdUserInfoBean.getWechatopenid())) {
            wechatOpenId = openIdUserInfoBean.getWechatopenid();
        }

        if (!TextUtils.isEmpty(nickname)) {
            ((ActivityUserInfoBinding) binding).nicknameEdit.setText(nickname);
            ((ActivityUserInfoBinding) binding).nicknameEdit.setSelection(nickname.length());
        }

        isPhoneBound = !TextUtils.isEmpty(phone);
        // Only the exact value "0" counts as unbound. An empty or missing open id falls back to
        // "0" above and so also reads as unbound.
        isWechatBound = !"0".equals(wechatOpenId);

        // A bound phone shows its number, and the arrow turns INVISIBLE, which keeps its layout
        // space.
        if (isPhoneBound) {
            ((ActivityUserInfoBinding) binding).phoneText.setText(phone);
            ((ActivityUserInfoBinding) binding).phoneArrow.setVisibility(View.INVISIBLE);
        } else {
            ((ActivityUserInfoBinding) binding).phoneText.setText(getResources().getString(2131755476));
            ((ActivityUserInfoBinding) binding).phoneArrow.setVisibility(View.VISIBLE);
        }

        if (isWechatBound) {
            ((ActivityUserInfoBinding) binding).wechatText.setText(getResources().getString(2131755227));
            ((ActivityUserInfoBinding) binding).wechatArrow.setVisibility(View.INVISIBLE);
        } else {
            ((ActivityUserInfoBinding) binding).wechatText.setText(getResources().getString(2131755476));
            ((ActivityUserInfoBinding) binding).wechatArrow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void initListeners() {
        ((ActivityUserInfoBinding) binding).phoneText.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).wechatText.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).logoffText.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);

        //修改用户信息回调
        viewModel.settingFlag.observe(this, new ResultObserver(20, this));

        //微信登录回调
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(14, this));

        //微信再绑定回调
        viewModel.loadingData.observe(this, new MultiEventObserver(16, this));
    }

    //保存昵称
    @Override
    public final void onTitleRightClick() {
        // Empty input and unchanged input each show their own toast and send nothing.
        String nickName = ((ActivityUserInfoBinding) binding).nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(this, getResources().getString(2131755347));
        } else {
            //判断是否修改
            if (nickName.equals(nickname)) {
                ToastUtils.showToast(this, getResources().getString(2131755490));
            } else {
                // The field is updated before the request returns, so a second tap with the same
                // text is treated as unchanged.
                this.nickname = nickName;
                showLoading();
                MainViewModel viewModel = this.viewModel;
                String nickname = this.nickname;
                // The request sends the new nickname with empty avatar, pass, alipayid and
                // parentid values.
                HashMap map = MapUtils.mapOf("nickname", nickname, "avatar", "");
                map.put("pass", "");
                map.put("alipayid", "");
                map.put("parentid", "");
                Observable<ResponseBody> response = RetrofitProvider.getApiService().updateUserInfo(map);
                // The raw response body is mapped through DelayedCallback(22) before it reaches
                // the observer.
                Function<ResponseBody, Object> mapper = new DelayedCallback(22);
                // The request and mapping run on the IO scheduler, and the result is delivered on
                // the main thread.
                Observable<Object> source = response.map(mapper)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                AutoDisposeConverter<Object> requestContext = LifecycleScopes.create(this);
                // The subscription is bounded by this activity's AutoDispose scope, and results go
                // to an observer built on the view model.
                UpdateUserInfoObserver observer = new UpdateUserInfoObserver(viewModel, viewModel);
                source.as(requestContext).subscribe(observer);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's ID. The phone and WeChat rows do nothing once bound, and
        // logoff always opens the dialog.
        int viewId = view.getId();
        if (viewId == R.id.logoffText) {
            showUnbindPhoneDialog();
        } else if (viewId == R.id.phoneText) {
            if (!isPhoneBound) {
                //绑定手机号
                Bundle bundle = new Bundle();
                // Tells LoginActivity to run as a phone binding that cannot be skipped.
                bundle.putBoolean("isBind", true);//是否绑定手机
                bundle.putBoolean("isSkip", false);
                openActivity(LoginActivity.class, bundle);
            }
        } else if (viewId == R.id.wechatText) {
            if (!isWechatBound) {
                //绑定微信
                PreferenceStore.putString(context, "login_or_bind_wx", "bind");
                ServiceLauncher.launch(context, BaseApplication.wxApi);

            }
        }
    }

    /**
     * Builds a confirm dialog for the logoff row from four string resources. Its button clicks go
     * to UserInfoLogoffListener.
     */
    void showUnbindPhoneDialog() {
        ConfirmDialog unbindPhoneDialog = new ConfirmDialog(context);
        unbindPhoneDialog.titleText = getResources().getString(2131755262);
        unbindPhoneDialog.messageText = getResources().getString(2131755426);
        unbindPhoneDialog.cancelText = getResources().getString(2131755118);
        unbindPhoneDialog.confirmText = getResources().getString(2131755175);
        unbindPhoneDialog.setOnClickBottomListener(new UserInfoLogoffListener(this));
        unbindPhoneDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading overwrites the nickname field from storage, so an unsaved edit is replaced on
        // every resume.
        initData();
    }
}
