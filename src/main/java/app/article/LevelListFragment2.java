/*
 * Shows a paged list from IncomeViewModel.loadInvites in a RecyclerView inside a
 * SmartRefreshLayout, ten items per page with type "2". initListener must run before initView,
 * because initView makes the first request through the view model that initListener creates.
 * Pull-to-refresh restarts at page 1. Load-more asks for the next page unless noMoreData is set,
 * in which case it shows a toast and marks the layout as having no more data. The inviteResult,
 * errorData and loadingData streams are handled by observers that are given this fragment.
 */
package app.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.click.PermissionFragment;
import app.databinding.LevelListBinding;
import app.paging.PagedListObserver;
import app.request.IncomeViewModel;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.mvvm.view.adapter.LevelAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class LevelListFragment2 extends PermissionFragment
    implements OnRefreshListener, OnLoadMoreListener
{

    /**
     * The adapter shows this view when its list is empty; it is inflated in initView.
     */
    public View emptyView;
    public LevelAdapter adapter;
    public IncomeViewModel viewModel;
    /**
     * Page number sent with each loadInvites call, starting at 1; onRefresh sets it back to 1.
     */
    public int page;
    public int pageSize;
    public String type;
    /**
     * While true, onLoadMore makes no request and shows the end-of-list state instead.
     */
    public boolean noMoreData;

    public LevelListFragment2()
    {
        page = 1;
        pageSize = 10;
        type = "2";
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        return LevelListBinding.inflate(layoutinflater, viewgroup);
    }

    @Override
    public final void initData()
    {
        SmartRefreshLayout refreshlayout = ((LevelListBinding)binding).refreshLayout;
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void initListener()
    {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // NewInstanceFactory builds IncomeViewModel through its no-argument constructor; this
        // fragment's ViewModelStore scopes the instance to the fragment.
        viewModel = (new ViewModelProvider(store, factory)).get(IncomeViewModel.class);
        viewModel.inviteResult.observe(this, new MultiEventObserver(22, this));
        viewModel.errorData.observe(this, new PagedListObserver(1, this));
        viewModel.loadingData.observe(this, new ActivityLiveDataObserver(20, this));
    }

    @Override
    public final void initView()
    {
        ((LevelListBinding)binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((LevelListBinding)binding).recyclerView.setHasFixedSize(true);
        // Inflated with attachToRoot false so it gets the RecyclerView's layout params without
        // being added to it; the adapter decides when to show it.
        emptyView = LayoutInflater.from(context).inflate(2131427467, ((LevelListBinding)binding).recyclerView, false);
        adapter = new LevelAdapter();
        adapter.setEmptyView(emptyView);
        ((LevelListBinding)binding).recyclerView.setAdapter(adapter);
        // First request for page 1; it throws if viewModel has not already been assigned in
        // initListener.
        viewModel.loadInvites(this, page, pageSize, type);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshlayout)
    {
        ((LevelListBinding)binding).refreshLayout.finishLoadMore(1000);
        // Example: with page at 3 and noMoreData false, page becomes 4 and ten more items are
        // requested.
        if (!noMoreData)
        {
            page = page + 1;
            viewModel.loadInvites(this, page, pageSize, type);
            return;
        } else
        {
            showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            ((SmartRefreshLayout) refreshlayout).finishLoadMoreWithNoMoreData();
            return;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshlayout)
    {
        ((LevelListBinding)binding).refreshLayout.finishRefresh(1000);
        page = 1;
        // Passes the literal 1, which equals page after the reset above.
        viewModel.loadInvites(this, 1, pageSize, type);
    }
}
