/*
 * Shows a paged, selectable list of created works with pull-to-refresh and load-more, reusing the
 * BatchAideBinding layout of the chat batch screen. WritingViewModel is observed for works
 * results, completion, errors and loading state. initData prepares the RecyclerView with a
 * BatchCreateAdapter and loads page 1, and initListeners attaches the refresh layout, the side
 * buttons, select-all and item clicks. loadData requests works by page and size only, with no
 * search term. Refresh clears dataList and the selection and restarts at page 1, while load-more
 * advances the page unless noMoreData is set.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.view.adapter.BatchCreateAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.callback.ActivityLiveDataObserver;
import app.callback.BatchCreateObserver;
import app.callback.ClickHandler;
import app.callback.MultiEventObserver;

import app.click.ActionClickListener;
import app.click.ActionDispatcher;
import app.click.ClickDispatcher;

import app.request.WritingViewModel;

import app.util.PreferenceStore;
import app.util.RecyclerUtils;

import app.ui.ToastUtils;

import databinding.BatchAideBinding;

import java.util.ArrayList;

/**
 * 批量写作
 */
public class BatchCreateActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Declared for an item-click index, but the adapter listener here is built with the literal 2
     * instead.
     */
    public static final int DEFAULT_INDEX = 0;

    // 列表数据适配器
    public BatchCreateAdapter adapter;
    // 列表数据
    public ArrayList dataList = new ArrayList<>();
    /**
     * Cleared on each refresh and page advance, and the select-all button is unselected at the
     * same time.
     */
    public ArrayList selectedList = new ArrayList<>();
    /**
     * A 1-based page sent to loadWorksList; it returns to 1 on refresh and grows by one per
     * allowed load-more.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * When true, onLoadMore stops paging with a toast and the footer's no-more-data state.
     */
    public boolean noMoreData = false;
    public View emptyView;
    public CreateWorksBean createWorksBean;
    public WritingViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // Reuses BatchAideBinding, so this screen has the same headerView, refreshLayout,
        // recyclerView and buttons as the chat batch list.
        return BatchAideBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViewModel() {
        // Gets the WritingViewModel held in this activity's ViewModelStore, created through its
        // no-argument constructor on the first request.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);

        // The two BatchCreateObserver instances differ only by their second argument: 0 for works
        // results and 1 for loading state.
        viewModel.createWorksResult.observe(this, new BatchCreateObserver(this, 0));
        viewModel.operationDone.observe(this, new ActivityLiveDataObserver(0, this));
        viewModel.errorData.observe(this, new MultiEventObserver(1, this));

        viewModel.loadingData.observe(this, new BatchCreateObserver(this, 1));
    }

    @Override
    public final void initData() {
        RecyclerUtils.fitStatusBar(((BatchAideBinding) binding).headerView);

        ((BatchAideBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((BatchAideBinding) binding).recyclerView.setHasFixedSize(true);

        // Parented to recyclerView only for layout params; attachToRoot false keeps it out of the
        // list.
        emptyView = LayoutInflater.from(context).inflate(2131427471, ((BatchAideBinding) binding).recyclerView, false);
        adapter = new BatchCreateAdapter();
        ((BatchAideBinding) binding).recyclerView.setAdapter(adapter);

        // When logged in, this uses viewModel, so initViewModel must already have run.
        loadData();
    }

    @Override
    public final void initListeners() {
        SmartRefreshLayout refreshLayout = ((BatchAideBinding) binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        ((BatchAideBinding) binding).leftButton.setOnClickListener(new ClickDispatcher(3, this));
        ((BatchAideBinding) binding).selectAllButton.setOnClickListener(new ActionClickListener(2, this));
        ((BatchAideBinding) binding).rightButton.setOnClickListener(new ClickHandler(1, this));
        // adapter is only assigned in initData, so listener setup must come after it.
        adapter.setOnItemClickListener(new ActionDispatcher(2, this));
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // A logged-out user triggers no request, so the list and paging fields stay unchanged.
        if (PreferenceStore.isLoggedIn(this)) {
            viewModel.loadWorksList(this, pageNum, pageSize);
        }
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishRefresh(1000);
        // Starting again from page 1 with an empty dataList makes the next result rebuild the list
        // instead of extending the old rows.
        pageNum = 1;
        dataList.clear();
        selectedList.clear();
        ((BatchAideBinding) binding).selectAllButton.setSelected(false);
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishLoadMore(1000);
        // finishLoadMoreWithNoMoreData puts the footer into its final state so that no further
        // page is requested.
        if (noMoreData) {
            ToastUtils.showToast(this, getResources().getString(2131755458));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        } else {
            // For example, page 4 becomes 5, and loadWorksList is asked for page 5 with size 20.
            pageNum++;
            selectedList.clear();
            ((BatchAideBinding) binding).selectAllButton.setSelected(false);
            loadData();
        }
    }

}
