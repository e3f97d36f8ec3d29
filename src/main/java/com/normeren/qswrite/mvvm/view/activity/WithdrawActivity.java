/*
 * Lets the user cash out their balance to a WeChat account and lists past withdrawals below the
 * form. The amount form is a header view inside the RecyclerView's adapter, so the form and the
 * records scroll together. initViewModel assigns both view models and registers the observers, and
 * initData then uses both, so that order is required. onResume reads the stored user info into
 * wechatBound, which controls the bind link and blocks submission. Refresh and load-more share
 * pageIndex for paging.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.adapter.WithdrawRecordAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;


import app.click.ActionDispatcher;

import java.math.BigDecimal;
import java.util.HashMap;

import app.databinding.ActivityWithdrawBinding;


import app.callback.WithdrawLiveDataObserver;
import app.callback.WithdrawObserver;
import app.callback.WithdrawErrorObserver;


import app.dialog.WithdrawResultFragment;
import app.dialog.WithdrawOrderFragment;

import app.request.MainViewModel;
import app.request.IncomeViewModel;
import app.request.BaseResponseCallback;

import app.api.RetrofitProvider;
import app.api.LifecycleScopes;

import app.util.PreferenceStore;
import app.util.ServiceLauncher;

import app.ui.ToastUtils;
import app.click.DelayedCallback;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    public static final int MODE;
    public View emptyView;
    public TextView statusView;
    public View headerView;
    public EditText amountInput;
    public TextView rangeHint;
    public TextView arrivalView;
    public TextView withdrawAllButton;
    public TextView bindWechatView;
    public TextView submitButton;
    /** The header's record section (title and container); shown only while there are records. */
    public View recordTitleView;
    public View recordListView;

    /**
     * Kept as text because it is both parsed at submit and copied into the input by "withdraw
     * all". The starting "0" makes submit stop with the no-balance toast.
     */
    public String balance = "0";
    /**
     * Sent as "paytype" in the cash-out request.
     */
    public String payType = "2";
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it before requesting.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Passed as the fourth argument to loadWithdrawals; it stays empty in this activity.
     */
    public String keyword = "";
    /**
     * Set in onResume from the stored WeChat open id. False blocks submit and makes the bind link
     * launch binding.
     */
    public boolean wechatBound;
    /**
     * When true, load-more only shows a toast and marks the list as finished instead of
     * requesting.
     */
    public boolean noMoreData;

    public IncomeViewModel withdrawViewModel;
    public MainViewModel wechatViewModel;
    public WithdrawRecordAdapter adapter;

    static {
        MODE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent because the binding's root is the view itself. missingId
        // follows the lookups in order, so the exception names the first child that was not found.
        // For example, if the recycler view is found but the refresh layout is not, the message
        // names refresh_layout.
        View view = getLayoutInflater().inflate(R.layout.activity_withdraw, null, false);
        int missingId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) app.view.ViewFinder.findChildViewById(R.id.recycler_view, view);
        if (recyclerView != null) {
            missingId = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) app.view.ViewFinder.findChildViewById(R.id.refresh_layout, view);
            if (refreshLayout != null) {
                return new ActivityWithdrawBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(R.string.income_withdraw));
        ((ActivityWithdrawBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityWithdrawBinding) this.binding).recyclerView.setHasFixedSize(true);
        // The RecyclerView is passed as parent only to resolve layout params (attach is false).
        // The adapter attaches the header itself through setHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_withdraw_header, ((ActivityWithdrawBinding) this.binding).recyclerView, false);
        amountInput = headerView.findViewById(R.id.et_withdraw_input);
        rangeHint = headerView.findViewById(R.id.tv_withdraw_range_hint);
        arrivalView = headerView.findViewById(R.id.tv_withdraw_arrival);
        withdrawAllButton = headerView.findViewById(R.id.tv_withdraw_all);
        bindWechatView = headerView.findViewById(R.id.tv_withdraw_account_wechat);
        submitButton = headerView.findViewById(R.id.btn_withdraw_submit);
        emptyView = headerView.findViewById(R.id.layout_empty_view);
        statusView = headerView.findViewById(R.id.tv_empty_text);
        recordTitleView = headerView.findViewById(R.id.tv_withdraw_record_title);
        recordListView = headerView.findViewById(R.id.layout_withdraw_record);
        adapter = new WithdrawRecordAdapter(true);
        adapter.setHeaderView(headerView);
        ((ActivityWithdrawBinding) this.binding).recyclerView.setAdapter(adapter);

        // User info is requested only for a logged-in user, but the first page of withdrawals is
        // always loaded.
        if (PreferenceStore.isLoggedIn(this)) {
            wechatViewModel.loadUserRich(this);
        }
        withdrawViewModel.loadWithdrawals(this, pageIndex, pageSize, keyword);
    }

    @Override
    public final void initListeners() {
        // Register this activity for the refresh and load-more callbacks
        SmartRefreshLayout refreshLayout = ((ActivityWithdrawBinding) this.binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        withdrawAllButton.setOnClickListener(this);
        bindWechatView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Each setText below fires this watcher again, so every branch returns right after
                // it and the nested call handles the new text.
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    // A lone dot cannot be parsed by Double.parseDouble, so it is cleared before
                    // the parse below.
                    if (input.length() == 1 && input.equals(".")) {
                        amountInput.setText("");
                        return;
                    }

                    // Keep at most two decimal places
                    int dotIndex = input.indexOf('.');
                    // This truncates and does not round. For "12.345", dotIndex is 2 and 6 − 2 = 4
                    // > 3, so the text becomes "12.34" (characters 0 to 4).
                    if (dotIndex != -1 && input.length() - dotIndex > 3) {
                        amountInput.setText(input.subSequence(0, dotIndex + 3));
                        return;
                    }
                    // setText leaves the cursor at the start, so it is moved to the end after each
                    // accepted edit.
                    amountInput.setSelection(amountInput.getText().length());

                    // Show the hint when the amount is outside the allowed range
                    double amount = Double.parseDouble(input);
                    // The accepted range is 2 to 500 inclusive, the same bounds the submit path
                    // checks.
                    if (amount < 2.0d || amount > 500.0d) {
                        rangeHint.setVisibility(View.VISIBLE);
                    } else {
                        rangeHint.setVisibility(View.GONE);
                    }
                    return;
                }
                rangeHint.setVisibility(View.GONE);
            }
        });
        adapter.setOnItemClickListener(new ActionDispatcher(5, this));
    }

    @Override
    public final void initViewModel() {
        // Both view models come from this activity's own store. NewInstanceFactory needs public
        // no-argument constructors, and each class is created once per store.
        ViewModelProvider.NewInstanceFactory withdrawFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore withdrawStore = getViewModelStore();
        withdrawViewModel = new ViewModelProvider(withdrawStore, withdrawFactory).get(IncomeViewModel.class);
        ViewModelProvider.NewInstanceFactory wechatFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore wechatStore = getViewModelStore();
        wechatViewModel = new ViewModelProvider(wechatStore, wechatFactory).get(MainViewModel.class);
        // Every LiveData is observed with this activity as lifecycle owner, so the callbacks stop
        // when it is destroyed.
        withdrawViewModel.withdrawResult.observe(this, new WithdrawLiveDataObserver(this, 0));
        withdrawViewModel.baseResult.observe(this, new WithdrawObserver(this, 0));
        withdrawViewModel.errorData.observe(this, new WithdrawErrorObserver(this, 0));
        withdrawViewModel.loadingData.observe(this, new WithdrawLiveDataObserver(this, 1));
        wechatViewModel.userRich.observe(this, new WithdrawObserver(this, 1));
        wechatViewModel.errorData.observe(this, new WithdrawErrorObserver(this, 1));
        wechatViewModel.loadingData.observe(this, new WithdrawLiveDataObserver(this, 2));
    }

    /**
     * Called with "passmoney" when a submitted amount falls outside 2 to 500.
     */
    public final void showResultFragment(String status) {
        WithdrawResultFragment fragment = new WithdrawResultFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "WithdrawResultFragment");
    }

    /**
     * Each argument is stored under the key the dialog reads: status, rmb, time and desc.
     */
    public final void showStatusFragment(String type, String amount, String time, String reason) {
        WithdrawOrderFragment fragment = new WithdrawOrderFragment();
        Bundle args = new Bundle();
        args.putString("status", type);
        args.putString("rmb", amount);
        args.putString("time", time);
        args.putString("desc", reason);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "WithdrawStatusFragment");
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((ActivityWithdrawBinding) this.binding).refreshLayout.finishLoadMore(1000);
        if (!noMoreData) {
            // The page advances before the request, so a failed request still moves pageIndex
            // forward.
            int nextPage = ++pageIndex;
            withdrawViewModel.loadWithdrawals(this, nextPage, pageSize, keyword);
            return;
        }
        ToastUtils.showToast(this, "没有更多数据了");
        ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks other than submit are handled first. The bind link acts only while unbound, and
        // "withdraw all" copies the balance into the input, which runs the watcher on it.
        int id = v.getId();
        if (id != R.id.btn_withdraw_submit) {
            if (id == R.id.tv_withdraw_account_wechat) {
                if (!wechatBound) {
                    // Stores "bind" under login_or_bind_wx before launching with
                    // BaseApplication.wxApi.
                    PreferenceStore.putString(context, "login_or_bind_wx", "bind");
                    ServiceLauncher.launch(context, BaseApplication.wxApi);
                    return;
                }
                return;
            } else if (id == R.id.tv_withdraw_all) {
                amountInput.setText(balance);
                return;
            } else {
                return;
            }
        }

        // Checks run in this order: bound, amount entered, nonzero balance, enough balance, range.
        // For example, with balance "10", input "12" gets the insufficient-balance toast and input
        // "1.5" opens the "passmoney" dialog.
        if (!wechatBound) {
            ToastUtils.showToast(this, "请先绑定微信");
            return;
        }

        String inputAmount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputAmount)) {
            ToastUtils.showToast(this, "请先输入提现金额");
            return;
        }

        double availableBalance = Double.parseDouble(balance);
        if (availableBalance == 0.0d) {
            ToastUtils.showToast(this, "暂无可提现金额");
            return;
        }

        // Rounds half up at two places, e.g. 3.456 becomes 3.46. The watcher already limits the
        // input to two decimals, so this usually changes nothing.
        double withdrawAmount = new BigDecimal(Double.parseDouble(inputAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (withdrawAmount > availableBalance) {
            ToastUtils.showToast(this, "余额不足，无法提现");
            return;
        }

        // This is reached only when the amount does not exceed the balance, so a low balance is
        // reported before the range.
        if (withdrawAmount < 2.0d || withdrawAmount > 500.0d) {
            showResultFragment("passmoney");
            return;
        }

        // The loading indicator is shown before the request is built. The request is made here,
        // but BaseResponseCallback receives the view model twice, so the view model handles the
        // result.
        ToastUtils.showLoading(this, "正在提现...");
        IncomeViewModel viewModel = this.withdrawViewModel;
        String type = payType;
        // Request parameters for the cash-out call
        HashMap<String, Object> params = new HashMap<>();
        // The rounded amount goes out as a double; jb is always 0 and extdata is always empty.
        params.put("rmb", withdrawAmount);
        params.put("jb", 0);
        params.put("opertype", "3");
        params.put("paytype", type);
        params.put("extdata", "");
        Observable<ResponseBody> request = RetrofitProvider.getService().cashout(params);
        Function<ResponseBody, Object> mapper = new DelayedCallback(13);
        // subscribeOn(io) also runs the mapping off the main thread, and observeOn moves only the
        // delivery to the main thread.
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription goes through the converter built for this activity by
        // LifecycleScopes.create.
        AutoDisposeConverter<Object> converter = LifecycleScopes.create(this);
        BaseResponseCallback callback = new BaseResponseCallback(viewModel, viewModel);
        observable.as(converter).subscribe(callback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the WeChat bind flow refreshes wechatBound
        // and the label.
        LoginResponse.UserInfoBean userInfo = PreferenceStore.getUserInfo(context);
        String wechatOpenId = "0";
        // "0" marks the account as unbound; a missing user or an empty id leaves "0" as well.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getWechatopenid())) {
            wechatOpenId = userInfo.getWechatopenid();
        }

        wechatBound = !"0".equals(wechatOpenId);
        if (!wechatBound) {
            bindWechatView.setText("微信账户余额（点击绑定微信）");
        } else {
            bindWechatView.setText("微信账户余额");
        }
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((ActivityWithdrawBinding) this.binding).refreshLayout.finishRefresh(1000);
        pageIndex = 1;
        withdrawViewModel.loadWithdrawals(this, 1, pageSize, keyword);
    }
}
