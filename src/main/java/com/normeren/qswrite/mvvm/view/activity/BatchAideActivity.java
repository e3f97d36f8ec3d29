/*
 * Shows a paged, selectable list of chat entries with pull-to-refresh and load-more, fetched
 * through WritingViewModel. initViewModel subscribes observers to the view model's list,
 * completion, error and loading data. initData sets up the RecyclerView and adapter and requests
 * the first page, and initListeners then hooks up the refresh layout, three buttons and the
 * adapter's item clicks. loadData is the single request path, and pageNum, pageSize and keyword
 * decide what it asks for. Refresh and load-more both clear the selection and unselect select-all
 * before asking again; refresh also restarts at page 1 with an emptied dataList.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.view.adapter.BatchAideAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.callback.ActionListener;
import app.callback.BatchAideObserver;
import app.callback.ClickHandler;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import app.request.WritingViewModel;

import app.util.PreferenceStore;
import app.util.RecyclerUtils;

import app.ui.ToastUtils;

import databinding.BatchAideBinding;

import java.util.ArrayList;

public class BatchAideActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Passed as the integer argument of the adapter's item-click listener.
     */
    public static final int DEFAULT_INDEX = 0;

    // 列表数据适配器
    public BatchAideAdapter adapter;
    // 列表数据
    public ArrayList dataList = new ArrayList<>();
    /**
     * Emptied on every refresh and every page advance, together with unselecting the select-all
     * button, so a selection never carries across a page change.
     */
    public ArrayList selectedList = new ArrayList<>();
    /**
     * A 1-based page number sent to loadChatList; refresh resets it to 1, and each allowed
     * load-more adds one.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * The search text passed as the last argument of loadChatList on every request.
     */
    public String keyword = "";
    /**
     * When true, onLoadMore shows a toast and closes paging instead of requesting another page.
     */
    public boolean noMoreData = false;
    public View emptyView;
    public ChatListBean chatListBean;
    public WritingViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        return BatchAideBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds WritingViewModel through its no-argument constructor; because
        // it is keyed to this activity's ViewModelStore, later get calls on that store return the
        // same instance.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);

        // The two BatchAideObserver instances are told apart by their second argument: 0 for
        // chatList and 1 for loadingData.
        viewModel.chatList.observe(this, new BatchAideObserver(this, 0));
        viewModel.operationDone.observe(this, new MultiEventObserver(0, this));
        viewModel.errorData.observe(this, new ResultObserver(0, this));
        viewModel.loadingData.observe(this, new BatchAideObserver(this, 1));
    }

    @Override
    public final void initData() {
        RecyclerUtils.fitStatusBar(((BatchAideBinding) binding).headerView);

        ((BatchAideBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((BatchAideBinding) binding).recyclerView.setHasFixedSize(true);

        // Inflated against recyclerView with attachToRoot false, so it gets layout params from the
        // RecyclerView but is not added to it here.
        emptyView = LayoutInflater.from(context).inflate(2131427471, ((BatchAideBinding) binding).recyclerView, false);
        adapter = new BatchAideAdapter();
        ((BatchAideBinding) binding).recyclerView.setAdapter(adapter);

        // When logged in, this dereferences viewModel, so initViewModel must have run before
        // initData.
        loadData();
    }

    @Override
    public final void initListeners() {
        SmartRefreshLayout refreshLayout = ((BatchAideBinding) binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        ((BatchAideBinding) binding).leftButton.setOnClickListener(new ActionClickListener(1, this));
        ((BatchAideBinding) binding).selectAllButton.setOnClickListener(new ClickHandler(0, this));
        ((BatchAideBinding) binding).rightButton.setOnClickListener(new ClickDispatcher(2, this));
        // adapter is created in initData, so this call needs initData to have run first or it
        // dereferences null.
        adapter.setOnItemClickListener(new ActionListener(DEFAULT_INDEX, this));
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Requests nothing when the user is not logged in, so the list is left as it is.
        if (PreferenceStore.isLoggedIn(this)) {
            viewModel.loadChatList(this, pageNum, pageSize, keyword);
        }
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishRefresh(1000);
        // Resetting the page and clearing dataList before the request rebuilds the list from the
        // start; for example, after paging to page 3, a refresh asks for page 1 with size 20.
        pageNum = 1;
        dataList.clear();
        selectedList.clear();
        ((BatchAideBinding) binding).selectAllButton.setSelected(false);
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishLoadMore(1000);
        // Once no more data is flagged, finishLoadMoreWithNoMoreData switches the footer to its
        // no-more-data state rather than asking for another page.
        if (noMoreData) {
            ToastUtils.showToast(this, getResources().getString(2131755458));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        } else {
            // Advances one page; for example, page 2 becomes 3, and loadData asks for page 3 with
            // size 20 and the current keyword.
            pageNum++;
            selectedList.clear();
            ((BatchAideBinding) binding).selectAllButton.setSelected(false);
            loadData();
        }
    }
}
