/*
 * Lets a signed-in user redeem a membership card key. createBinding binds the layout and initData
 * sets the title. initListeners wires the key input and the exchange button. initViewModel
 * subscribes this activity to the MainViewModel's success, error and loading LiveData. On a click,
 * the key and the stored user id are validated, a loading indicator is shown, and the key is
 * posted to the exchange endpoint on the io scheduler. The observer that receives the result is
 * built from that same view model, and refresh() clears the input afterwards.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import androidx.viewbinding.ViewBinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import binding.ExchangeVipBinding;



import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import java.util.HashMap;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;


import app.ui.ToastUtils;

import app.util.PreferenceStore;

import app.request.ExchangeVipObserver;
import app.request.MainViewModel;

import app.view.ViewFinder;
import app.util.MapUtils;
import app.click.ResponseMapper;

public class ExchangeVipActivity extends BaseActivity {

    /**
     * Assigned in initViewModel and read by the click handler, so initViewModel has to run before
     * the exchange button can be used.
     */
    public MainViewModel viewModel;

    /**
     * Inflates the layout and looks up each required child in turn. id always holds the id of the
     * view currently being looked up, so when a lookup returns null the exception below names that
     * first missing view.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427364, null, false);
        int id = 2131230971;
        EditText cardInput = (EditText) ViewFinder.findChildViewById(2131230971, view);
        if (cardInput != null) {
            id = 2131231494;
            TextView exchangeButton = (TextView) ViewFinder.findChildViewById(2131231494, view);
            if (exchangeButton != null) {
                return new ExchangeVipBinding((LinearLayout) view, cardInput, exchangeButton);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755174));
    }

    @Override
    public final void initListeners() {
        ((ExchangeVipBinding) binding).cardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tests the raw, untrimmed length. Input made only of spaces therefore gets the
                // non-empty background, even though the click handler rejects it after trimming.
                if(editable.length() > 0)
                    ((ExchangeVipBinding) binding).exchangeButton.setBackgroundResource(2131165439);
                else
                    ((ExchangeVipBinding) binding).exchangeButton.setBackgroundResource(2131165374);
            }
        });

        ((ExchangeVipBinding) binding).exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so surrounding spaces are not sent and input made only of whitespace
                // counts as empty.
                String money = ((ExchangeVipBinding) binding).cardInput.getText().toString().trim();
                if (TextUtils.isEmpty(money)){
                    ToastUtils.showToast(ExchangeVipActivity.this, "请输入会员卡密");
                    return;
                }

                // Stays empty when no user info is stored, and the check below then stops the
                // request before anything is sent.
                String userId = "";
                LoginResponse.UserInfoBean userInfoBean = PreferenceStore.getUserInfo(context);
                if (null != userInfoBean) {
                    userId = String.valueOf(userInfoBean.getId());
                }
                if (TextUtils.isEmpty(userId)){
                    ToastUtils.showToast(ExchangeVipActivity.this, "用户id为空");
                    return;
                }

                ToastUtils.showLoading(ExchangeVipActivity.this, "兑换会员");
                MainViewModel model = viewModel;
                // Request body: id is the user id, keyno is the trimmed key, and keyOrigin is
                // fixed at "1". For input " AB12 " and user id 42, the map is id=42, keyno=AB12,
                // keyOrigin=1.
                HashMap map = MapUtils.mapOf("id", userId, "keyno", money);
                map.put("keyOrigin", "1");
                Observable<ResponseBody> request = RetrofitProvider.getService().exchangeVip(map);
                Function<ResponseBody, Object> mapper = new ResponseMapper(13);
                // Map the response on a background scheduler and deliver it on the main thread
                Observable<Object> scheduled = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The converter from LifecycleScopes is applied with as(), which is how
                // AutoDispose ties this subscription to the activity's lifecycle.
                AutoDisposeConverter<Object> scope = LifecycleScopes.create(ExchangeVipActivity.this);
                ExchangeVipObserver observer = new ExchangeVipObserver(model, model);
                scheduled.as(scope).subscribe(observer);
            }
        });
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        (viewModel = new ViewModelProvider(store, factory).get(MainViewModel.class)).reportSuccess.observe(this, new MultiEventObserver(5, this));
        viewModel.errorData.observe(this, new ResultObserver(4, this));
        viewModel.loadingData.observe(this, new ActivityLiveDataObserver(3, this));
    }

    /**
     * Called after a successful exchange: clears the key and tells the listeners of
     * UpdateUserInfoEvent (Mine, OpenVip) to reload the user, so the new membership comes from the
     * server.
     */
    public final void refresh() {
        ((ExchangeVipBinding) binding).cardInput.setText("");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent(false));
    }
}
