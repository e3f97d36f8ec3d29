package com.normeren.qswrite.mvvm.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.EnterAccountAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import databinding.ActivityEnterAccountBinding;

import app.dialog.NoticeFragment;

import function.ResponseFunction;

import helper.ToastUtils;

import app.request.IncomeObserver;
import app.request.IncomeViewModel;

import java.util.HashMap;

/**
 * Paged list of account records with pull-to-refresh and load-more. page starts at 1, with rows =
 * 10 per request.
 */
public class EnterAccountActivity extends BaseActivity implements h7.c_2, h7.b_2 {
    public IncomeViewModel accountViewModel;
    public EnterAccountAdapter accountAdapter;
    public int page;
    public int rows;
    public String changeType;
    public String statusFilter;
    public boolean noMoreData;
    public View footerView;
    {
        rows = 10;
        changeType = "1";
        statusFilter = "0,2";
        // These filters go unchanged with every request. statusFilter is one comma-joined string,
        // "0,2", not a list.
        page=1;
    }

    @Override
    public final n0.a_2 inflateBinding() {
        // id always holds the ID being looked up, so the exception names whichever required view
        // was missing.
        View view = getLayoutInflater().inflate(2131427363, null, false);
        int id = 2131231274;
        RecyclerView recyclerView = (RecyclerView) w0.c_2.R(2131231274, view);
        if (recyclerView != null) {
            id = 2131231335;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) w0.c_2.R(2131231335, view);
            if (refreshLayout != null) {
                return new ActivityEnterAccountBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        initTitle(this.getResources().getString(R.string.mine_item_3), getResources().getString(R.string.mine_item_4));
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setHasFixedSize(true);
        // The footer is used as the adapter's empty view, so it shows only while the list has no
        // items.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.common_footer_view, ((ActivityEnterAccountBinding) this.binding).recyclerView, false);
        EnterAccountAdapter enterAccountAdapter = new EnterAccountAdapter();
        this.accountAdapter = enterAccountAdapter;
        enterAccountAdapter.setEmptyView(this.footerView);
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setAdapter(this.accountAdapter);
        loadAccounts();
    }

    @Override
    public final void initListeners() {
        SmartRefreshLayout smartRefreshLayout = ((ActivityEnterAccountBinding) this.binding).refreshLayout;
        smartRefreshLayout.p0 = this;
        smartRefreshLayout.y(this);
    }


    @Override
    public final void initViewModels() {
        accountViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);
        accountViewModel.accountData.observe(this, new MultiEventObserver(4, this));
        accountViewModel.errorData.observe(this, new ResultObserver(3, this));
        accountViewModel.loadingData.observe(this, new ActivityLiveDataObserver(2, this));
    }

    @Override
    public final void onTitleRightClick() {
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(new Bundle());
        fragment.show(getSupportFragmentManager(), "EnterAccountFragment");
    }

    /**
     * Uses the current page and sends no page change of its own. Callers set page first. Results
     * arrive through accountData, observed in initViewModels.
     */
    public final void loadAccounts() {
        IncomeViewModel incomeViewModel = accountViewModel;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("changtype", changeType);
        map.put("status", statusFilter);
        c8.f_2 observable = RetrofitProvider.getUserService().getAccountDetail(map);
        ResponseFunction function = android.support.v4.media.b_2.e(14, observable);
        o8.g_2 scheduled = new o8.f_2<>(observable, function).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.from(this);
        IncomeObserver observer = new IncomeObserver(incomeViewModel, incomeViewModel);
        new k7.d_2<>(scheduled, scope.a).e(observer);
    }

    @Override
    public final void j(b7.h_2 refreshLayout) {
        ((ActivityEnterAccountBinding) this.binding).refreshLayout.m(1000, false);
        // Load-more while noMoreData is false. page is incremented before the request, so the
        // request asks for the next page. Once noMoreData is set, a toast replaces the request.
        if (!this.noMoreData) {
            this.page++;
            loadAccounts();
            return;
        }
        ToastUtils.show(this, "没有更多数据了");
        ((SmartRefreshLayout) refreshLayout).k();
    }

    @Override
    public final void v(SmartRefreshLayout refreshLayout) {
        ((ActivityEnterAccountBinding) this.binding).refreshLayout.p(1000);
        // Refresh always restarts from the first page, whatever page load-more had reached.
        this.page = 1;
        loadAccounts();
    }
}
