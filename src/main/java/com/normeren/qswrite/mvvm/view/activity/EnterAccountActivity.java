/*
 * Lists account records page by page in a RecyclerView with pull-to-refresh and load-more.
 * loadAccounts posts the current page, page size, change type and status filter through Retrofit.
 * It maps the body on an IO thread and hands the result to IncomeViewModel through IncomeObserver,
 * whose LiveData the observers from initViewModel watch. Refresh sets page back to 1, and
 * load-more advances it unless noMoreData is set. initData already requests page 1 using
 * accountViewModel, so initViewModel has to run before it.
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
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.ActivityEnterAccountBinding;

import app.dialog.NoticeFragment;


import app.ui.ToastUtils;

import app.request.IncomeObserver;
import app.request.IncomeViewModel;

import java.util.HashMap;
import app.click.ResponseMapper;

public class EnterAccountActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    public IncomeViewModel accountViewModel;
    public EnterAccountAdapter accountAdapter;
    public int page;
    public int rows;
    public String changeType;
    public String statusFilter;
    public boolean noMoreData;
    public View footerView;
    {
        // Default query: 10 rows per page, changtype "1", and status "0,2" sent as one
        // comma-separated string; paging starts at 1.
        rows = 10;
        changeType = "1";
        statusFilter = "0,2";
        page=1;
    }

    @Override
    public final ViewBinding createBinding() {
        // id is set before each lookup so the exception names the first required child that is
        // missing.
        View view = getLayoutInflater().inflate(2131427363, null, false);
        int id = 2131231274;
        RecyclerView recyclerView = (RecyclerView) app.view.ViewFinder.findChildViewById(2131231274, view);
        if (recyclerView != null) {
            id = 2131231335;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) app.view.ViewFinder.findChildViewById(2131231335, view);
            if (refreshLayout != null) {
                return new ActivityEnterAccountBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleBar(this.getResources().getString(R.string.mine_item_3), getResources().getString(R.string.mine_item_4));
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params without being added to it; the adapter then shows it as its empty view.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.common_footer_view, ((ActivityEnterAccountBinding) this.binding).recyclerView, false);
        EnterAccountAdapter enterAccountAdapter = new EnterAccountAdapter();
        this.accountAdapter = enterAccountAdapter;
        enterAccountAdapter.setEmptyView(this.footerView);
        ((ActivityEnterAccountBinding) this.binding).recyclerView.setAdapter(this.accountAdapter);
        // First request, with page still at its initial 1.
        loadAccounts();
    }

    @Override
    public final void initListeners() {
        SmartRefreshLayout smartRefreshLayout = ((ActivityEnterAccountBinding) this.binding).refreshLayout;
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public final void initViewModel() {
        // Scoped to this activity's ViewModelStore, so it outlives configuration changes; the
        // observers below are tied to this activity's lifecycle.
        accountViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);
        accountViewModel.incomeSummary.observe(this, new MultiEventObserver(4, this));
        accountViewModel.errorData.observe(this, new ResultObserver(3, this));
        accountViewModel.loadingData.observe(this, new ActivityLiveDataObserver(2, this));
    }

    @Override
    public final void onTitleRightClick() {
        // Opens the notice dialog with empty arguments under the tag "EnterAccountFragment".
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(new Bundle());
        fragment.show(getSupportFragmentManager(), "EnterAccountFragment");
    }

    public final void loadAccounts() {
        IncomeViewModel incomeViewModel = accountViewModel;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("changtype", changeType);
        map.put("status", statusFilter);
        Observable<ResponseBody> observable = RetrofitProvider.getService().getAccountDetail(map);
        Function<ResponseBody, Object> function = new ResponseMapper(14);
        // The response is mapped on an IO thread and delivered on the main thread, then bound to
        // this activity through LifecycleScopes before IncomeObserver receives it.
        Observable<Object> scheduled = observable.map(function).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        IncomeObserver observer = new IncomeObserver(incomeViewModel, incomeViewModel);
        scheduled.as(scope).subscribe(observer);
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((ActivityEnterAccountBinding) this.binding).refreshLayout.finishLoadMore(1000);
        // finishLoadMore(1000) above ends the footer animation after 1000 ms whether or not the
        // request has returned; while more data may exist, page goes up by one (1 to 2 on the
        // first load-more) and that page is requested.
        if (!this.noMoreData) {
            this.page++;
            loadAccounts();
            return;
        }
        // Otherwise it shows a toast and switches the footer to its no-more-data state without
        // changing page.
        ToastUtils.showToast(this, "没有更多数据了");
        ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((ActivityEnterAccountBinding) this.binding).refreshLayout.finishRefresh(1000);
        // Goes back to page 1 and reloads; finishRefresh(1000) above closes the header after 1000
        // ms regardless of the response.
        this.page = 1;
        loadAccounts();
    }
}
