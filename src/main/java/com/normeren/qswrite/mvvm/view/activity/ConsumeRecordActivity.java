package com.normeren.qswrite.mvvm.view.activity;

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

import app.click.DelayedCallback;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.ConsumeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import databinding.ActivityConsumeRecordBinding;

import decoration.SpacingItemDecoration;

import h7.c_2;

import helper.ViewFinder;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

import toast.ToastUtils;

import app.request.BillCashCallback;
import app.request.OrderViewModel;

public class ConsumeRecordActivity extends BaseActivity<ActivityConsumeRecordBinding> implements c_2, h7.b_2 {
    public static final int unusedIndex = 0;
    public OrderViewModel consumeViewModel;
    public int currentPage = 1;
    public int pageSize = 20;
    public ConsumeRecordAdapter consumeAdapter;
    public View emptyView;
    public boolean hasNoMore;

    @Override
    public final ActivityConsumeRecordBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427359, null, false);
        int id = 2131231274;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
        if (recyclerView != null) {
            id = 2131231335;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(2131231335, view);
            if (refreshLayout != null) {
                return new ActivityConsumeRecordBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        showTitle(getResources().getString(R.string.consume_record));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setHasFixedSize(true);
        // The spacing values are given in dp and converted to pixels here, so they scale with the
        // screen.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(AutoSizeUtils.dp2px(context, 15), AutoSizeUtils.dp2px(context, 6)));
        emptyView = LayoutInflater.from(context).inflate(R.layout.base_no_order, binding.recyclerView, false);
        consumeAdapter = new ConsumeRecordAdapter();
        // emptyView is inflated against the RecyclerView without being attached, and is handed to
        // the adapter to show when there are no records.
        consumeAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(consumeAdapter);
        loadConsumeRecords();
    }

    @Override
    public final void bindListeners() {
        // The activity is passed both through p0 and through y(), and it implements both c_2 and
        // h7.b_2.
        binding.refreshLayout.p0 = this;
        binding.refreshLayout.y(this);
    }

    @Override
    public final void initViewModels() {
        consumeViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(OrderViewModel.class);
        // consumeViewModel must exist before initViews calls loadConsumeRecords, because
        // BillCashCallback is built from it.
        consumeViewModel.consumeRecords.observe(this, new ActivityLiveDataObserver(1, this));
        consumeViewModel.messageData.observe(this, new MultiEventObserver(2, this));
        consumeViewModel.statusData.observe(this, new ResultObserver(1, this));
    }

    public final void loadConsumeRecords() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("rows", pageSize);
        // Only records with status "1" are requested.
        map.put("status", "1");
        c8.f_2 source = RetrofitProvider.orderApi().getConsumeRecords(map);
        DelayedCallback mapper = android.support.v4.media.a_2.j(17, source);
        o8.g_2 observable = new o8.f_2<>(source, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.from(this);
        BillCashCallback observer = new BillCashCallback(consumeViewModel, consumeViewModel);
        new k7.d_2<>(observable, scope.a).e(observer);
    }

    /**
     * Requests page currentPage + 1 unless hasNoMore is set. Otherwise it shows the load_all toast
     * and calls k() on the layout.
     */
    @Override
    public final void j(b7.h_2 refreshLayout) {
        binding.refreshLayout.m(1000, false);
        if (!hasNoMore) {
            currentPage++;
            loadConsumeRecords();
        } else {
            ToastUtils.show(this, getResources().getString(R.string.load_all));
            ((SmartRefreshLayout) refreshLayout).k();
        }
    }

    /**
     * Resets currentPage to 1 before loading, so the first page of 20 rows is fetched again.
     */
    @Override
    public final void v(SmartRefreshLayout layout) {
        binding.refreshLayout.p(1000);
        currentPage = 1;
        loadConsumeRecords();
    }
}
