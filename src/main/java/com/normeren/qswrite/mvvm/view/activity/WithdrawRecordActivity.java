/*
 * Shows a pull-to-refresh, paged list of withdrawal records from IncomeViewModel.loadWithdrawals,
 * always requested with recordType "1". The result observer uses pageIndex to decide whether a
 * response replaces the list or is appended to it. An empty view handed to the adapter stands in
 * while there are no records. Loading and error states go to separate observers built with this
 * activity.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.WithdrawRecordAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;


import app.databinding.ActivityWithdrawRecordBinding;

import app.callback.MultiEventObserver;
import app.callback.ResultObserver;

import app.request.IncomeViewModel;

public class WithdrawRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    public static final int MODE;
    public View emptyView;
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Passed unchanged as the fourth argument of every loadWithdrawals call.
     */
    public String recordType = "1";

    public IncomeViewModel withdrawViewModel;
    public WithdrawRecordAdapter adapter;

    static {
        MODE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Same binding check as the withdraw screen: missingId names the first required child that
        // was not found.
        View view = getLayoutInflater().inflate(R.layout.activity_withdraw_record, null, false);
        int missingId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) app.view.ViewFinder.findChildViewById(R.id.recycler_view, view);
        if (recyclerView != null) {
            missingId = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) app.view.ViewFinder.findChildViewById(R.id.refresh_layout, view);
            if (refreshLayout != null) {
                return new ActivityWithdrawRecordBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(R.string.income_withdraw_record));
        ((ActivityWithdrawRecordBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityWithdrawRecordBinding) this.binding).recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // DividerItemDecoration.setDrawable rejects null as well; the check makes the failure
        // explicit here.
        Drawable divider = getResources().getDrawable(R.drawable.shape_height1_dvd);
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(divider);
        ((ActivityWithdrawRecordBinding) this.binding).recyclerView.addItemDecoration(itemDecoration);
        // Inflated against the RecyclerView only for layout params; the adapter shows it when the
        // list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, ((ActivityWithdrawRecordBinding) this.binding).recyclerView, false);
        adapter = new WithdrawRecordAdapter(false);
        adapter.setEmptyView(emptyView);
        ((ActivityWithdrawRecordBinding) this.binding).recyclerView.setAdapter(adapter);
        withdrawViewModel.loadWithdrawals(this, pageIndex, pageSize, recordType);
    }

    @Override
    public final void initListeners() {
        // Register this activity for the refresh and load-more callbacks
        SmartRefreshLayout refreshLayout = ((ActivityWithdrawRecordBinding) this.binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        withdrawViewModel = new ViewModelProvider(store, factory).get(IncomeViewModel.class);
        // A null response or null list is ignored. Otherwise page 1 replaces the adapter's data
        // and later pages append. For example, after two load-mores pageIndex is 3 and the
        // response is appended; after a refresh it is 1 again and the next response replaces the
        // list.
        withdrawViewModel.withdrawResult.observe(this, response -> {
            if (response != null && response.getList() != null) {
                if (pageIndex == 1) {
                    adapter.setNewInstance(response.getList());
                } else {
                    adapter.addData(response.getList());
                }
            }
        });
        withdrawViewModel.errorData.observe(this, new MultiEventObserver(17, this));
        withdrawViewModel.loadingData.observe(this, new ResultObserver(22, this));
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((ActivityWithdrawRecordBinding) this.binding).refreshLayout.finishLoadMore(1000);
        // There is no end-of-data check here, so every load-more requests the next page, and the
        // index advances before the response arrives.
        int nextPage = ++this.pageIndex;
        withdrawViewModel.loadWithdrawals(this, nextPage, this.pageSize, this.recordType);
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((ActivityWithdrawRecordBinding) this.binding).refreshLayout.finishRefresh(1000);
        // Resetting to 1 makes the observer replace the list instead of appending to it.
        pageIndex = 1;
        withdrawViewModel.loadWithdrawals(this, 1, pageSize, recordType);
    }
}
