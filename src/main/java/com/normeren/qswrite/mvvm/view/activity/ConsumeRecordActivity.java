/*
 * Shows a paged list of consume records. initData sets up the list, its spacing and an empty view,
 * then fetches page 1. Pull-down resets to page 1, and load-more moves to the next page unless
 * hasNoMore is set. Each fetch posts getConsumeRecords with status "1" and maps the response
 * through DelayedCallback case 17 into OrderViewModel. The billCash, errorData and loadingData
 * LiveData of OrderViewModel are observed by helpers that are handed this activity.
 * consumeViewModel must be set by initViewModel before the first fetch.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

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
import com.normeren.qswrite.mvvm.view.adapter.ConsumeRecordAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.ActivityConsumeRecordBinding;

import app.view.SpacingItemDecoration;


import app.view.ViewFinder;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.ui.ToastUtils;

import app.request.BillCashCallback;
import app.request.OrderViewModel;
import app.click.DelayedCallback;

public class ConsumeRecordActivity extends BaseActivity<ActivityConsumeRecordBinding> implements OnRefreshListener, OnLoadMoreListener {
    public static final int unusedIndex = 0;
    public OrderViewModel consumeViewModel;
    public int currentPage = 1;
    /**
     * Each request asks for 20 rows of the current page.
     */
    public int pageSize = 20;
    public ConsumeRecordAdapter consumeAdapter;
    public View emptyView;
    /**
     * Starts false. Once it is true, load-more shows a toast and marks the list as finished
     * instead of fetching.
     */
    public boolean hasNoMore;

    @Override
    public final ActivityConsumeRecordBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427359, null, false);
        // id always names the view being checked, so a failed lookup reports that view's resource
        // name below.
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
    public final void initData() {
        setTitleText(getResources().getString(R.string.consume_record));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setHasFixedSize(true);
        // The two spacing values are converted from dp to pixels for this screen.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(AutoSizeUtils.dp2px(context, 15), AutoSizeUtils.dp2px(context, 6)));
        // The adapter shows this view while it holds no records.
        emptyView = LayoutInflater.from(context).inflate(R.layout.base_no_order, binding.recyclerView, false);
        consumeAdapter = new ConsumeRecordAdapter();
        consumeAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(consumeAdapter);
        loadConsumeRecords();
    }

    @Override
    public final void initListeners() {
        // The activity is passed both through setOnRefreshListener and setOnLoadMoreListener, and it implements both OnRefreshListener and
        // OnLoadMoreListener.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void initViewModel() {
        // The view model comes from this activity's ViewModelStore, through NewInstanceFactory.
        consumeViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(OrderViewModel.class);
        consumeViewModel.billCash.observe(this, new ActivityLiveDataObserver(1, this));
        consumeViewModel.errorData.observe(this, new MultiEventObserver(2, this));
        consumeViewModel.loadingData.observe(this, new ResultObserver(1, this));
    }

    public final void loadConsumeRecords() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("rows", pageSize);
        // Only records with status "1" are requested.
        map.put("status", "1");
        Observable<ResponseBody> source = RetrofitProvider.getService().getConsumeRecords(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(17);
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        // BillCashCallback delivers the mapped result to consumeViewModel on the main thread; the
        // subscription ends with this activity's lifecycle.
        BillCashCallback observer = new BillCashCallback(consumeViewModel, consumeViewModel);
        observable.as(scope).subscribe(observer);
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more indicator after 1000 ms, whatever happens next.
        binding.refreshLayout.finishLoadMore(1000);
        if (!hasNoMore) {
            // For example, page 3 becomes 4, which requests rows 61 to 80.
            currentPage++;
            loadConsumeRecords();
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.load_all));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        binding.refreshLayout.finishRefresh(1000);
        // A refresh resets the page to 1, so the next load-more fetches page 2.
        currentPage = 1;
        loadConsumeRecords();
    }
}
