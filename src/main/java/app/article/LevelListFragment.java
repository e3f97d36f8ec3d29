/*
 * Shows a paged list of invite records from IncomeViewModel, with pull-to-refresh and load-more.
 * The view model is shared at activity scope. Its result, error and loading LiveData are observed
 * by callback objects built with numeric kinds. Paging state lives in pageNum, pageSize, levelType
 * and hasNoMore: refresh restarts at page 1, and load-more steps forward one page until hasNoMore
 * is set.
 */
package app.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.click.PermissionFragment;
import app.databinding.LevelListBinding;
import app.request.IncomeViewModel;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.adapter.LevelAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LevelListFragment extends PermissionFragment<LevelListBinding>
        implements OnRefreshListener, OnLoadMoreListener {
    public static final int TYPE_NONE = 0;

    //页码
    public int pageNum = 1;

    //每页条数
    public int pageSize = 10;

    /**
     * Sent unchanged with every loadInvites request.
     */
    public String levelType = "1";

    public IncomeViewModel viewModel;

    public LevelAdapter adapter;

    //是否无更多数据
    public boolean hasNoMore;

    public View emptyView;

    @Override
    public LevelListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LevelListBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, binding.recyclerView, false);
        adapter = new LevelAdapter();
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
        // Requests the first page. viewModel must already be assigned by initListener when this
        // runs.
        viewModel.loadInvites(this, pageNum, pageSize, levelType);
    }

    @Override
    public void initData() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        // Comes from the activity's ViewModelProvider, so fragments in the same activity share one
        // IncomeViewModel.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);
        viewModel.inviteResult.observe(this, new ActivityLiveDataObserver(18, this));
        viewModel.errorData.observe(this, new MultiEventObserver(20, this));
        viewModel.loadingData.observe(this, new ResultObserver(27, this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner closes after a fixed 1000 ms, not when data arrives. pageNum is reset before
        // the reload.
        binding.refreshLayout.finishRefresh(1000);
        pageNum = 1;
        viewModel.loadInvites(this, pageNum, pageSize, levelType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        binding.refreshLayout.finishLoadMore(1000);
        // While hasNoMore is false the next page is requested. Otherwise a toast is shown and the
        // footer switches to its no-more-data state.
        if (!hasNoMore) {
            pageNum = pageNum + 1;
            viewModel.loadInvites(this, pageNum, pageSize, levelType);
        } else {
            showToastOnFragment("没有更多数据了");
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

}
