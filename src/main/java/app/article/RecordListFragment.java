/*
 * Lists chat records from the shared WritingViewModel in pages of 20, with pull-to-refresh,
 * load-more, search and per-row menus. Requests go through loadRecords, which does nothing unless
 * isPermissionGranted returns true. Responses arrive in ChatListObserver, which appends to records
 * and the adapter. Each reload path (refresh, login event, chat refresh event) first resets
 * pageNum to 1 and clears records, because the observer appends on every page. Clicks on rows,
 * buttons and the more icon are handed to dispatcher objects built with numeric kinds.
 */
package app.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActivityLiveDataObserver;
import app.callback.ResultObserver;
import app.callback.SwitchListener;
import app.click.ActionClickListener;
import app.click.ActionDispatcher;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.databinding.RecordListBinding;
import app.request.WritingViewModel;
import app.view.ViewFinder;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.adapter.RecordAideAdapter;
import com.normeren.qswrite.mvvm.view.popup.SearchChatWindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class RecordListFragment extends PermissionFragment<RecordListBinding>
        implements OnRefreshListener, OnLoadMoreListener {
    public static final int TYPE_NONE = 0;

    /**
     * Collects every loaded row across pages and is cleared whenever paging restarts.
     */
    public ArrayList records = new ArrayList();

    //adapter
    public RecordAideAdapter adapter;

    /**
     * onResume swaps loginEmptyView and emptyView in as the adapter's empty view. ChatListObserver
     * attaches footerView on the last page.
     */
    public View loginEmptyView, emptyView, footerView;
    public TextView loginButton, retryButton;

    //会话列表数据
    public WritingViewModel viewModel;

    //页码
    public int pageNum = 1;

    //每页条数
    public int pageSize = 20;

    //是否最后一页
    public boolean isLastPage;

    //关键字搜索
    public String keyword = "";
    public SearchChatWindow searchWindow;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public RecordListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // id always holds the view just looked up, so the exception below names the first missing
        // one.
        View view = inflater.inflate(2131427485, container, false);
        int id = 2131231274;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
        if (recyclerView != null) {
            id = 2131231335;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, view);
            if (refreshLayout != null) {
                return new RecordListBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        loginEmptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_records, binding.recyclerView, false);
        emptyView = LayoutInflater.from(activity).inflate(2131427468, binding.recyclerView, false);
        //底部视图
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_footer, binding.recyclerView, false);

        // Each button is looked up in its own empty-state layout, not in the list.
        loginButton = loginEmptyView.findViewById(2131231520);
        retryButton = emptyView.findViewById(2131231519);
        adapter = new RecordAideAdapter();
        binding.recyclerView.setAdapter(adapter);
        // viewModel must already be assigned by initListener, because loadRecords uses it when
        // permission is granted.
        loadRecords();
    }

    @Override
    public void initData() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        loginButton.setOnClickListener(new ClickDispatcher(24, this));
        retryButton.setOnClickListener(new ActionClickListener(26, this));
        // Rows and the more icon use separate listeners. The icon raises child clicks only because
        // its id is registered through addChildClickViewIds.
        adapter.setOnItemClickListener(new SwitchListener(15, this));
        adapter.addChildClickViewIds(R.id.iv_more);
        adapter.setOnItemChildClickListener(new ActionDispatcher(9, this));
        // The search bar opens SearchChatWindow, which sets keyword.
        binding.getRoot().findViewById(R.id.tv_search_chat).setOnClickListener(v -> {
            searchWindow = new SearchChatWindow(this);
            searchWindow.showPopupWindow(v);
        });
    }

    @Override
    public void initListener() {
        // Activity-scoped, so WritingHomeFragment and this list share one WritingViewModel and its
        // errorData and loadingData.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        //显示会话数据
        viewModel.chatList.observe(this, new ChatListObserver(this, 0));
        viewModel.operationDone.observe(this, new ResultObserver(28, this));
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(19, this));
        // Loading state goes to ChatListObserver with kind 1 (closes the dialog), while the list uses kind 0.
        viewModel.loadingData.observe(this, new ChatListObserver(this, 1));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner closes after a fixed 1000 ms. Page 1 and an empty records list are set
        // before reloading, so the first-page branch replaces the adapter data.
        binding.refreshLayout.finishRefresh(1000);
        pageNum = 1;
        records.clear();
        loadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        binding.refreshLayout.finishLoadMore(1000);
        // isLastPage comes from the latest response. Once it is true, the footer switches to
        // no-more-data instead of sending a request.
        if (!isLastPage) {
            pageNum = pageNum + 1;
            loadRecords();
        } else {
            showToastOnFragment(requireContext().getString(2131755458));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isPermissionGranted is true, only the empty view changes and loaded data is kept.
        // Otherwise paging is reset and the adapter emptied, so emptyView is left showing.
        if (isPermissionGranted()) {
            adapter.setEmptyView(loginEmptyView);
        } else {
            adapter.setEmptyView(emptyView);
            pageNum = 1;
            records.clear();
            adapter.setNewInstance(null);
        }
    }

    public void loadRecords() {
        if (isPermissionGranted()) {
            // keyword goes with every page, so a search also shapes every later page.
            viewModel.loadChatList(this, pageNum, pageSize, keyword);
        }
    }

    //登录后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Only login events trigger a reload, and other user-info updates are ignored.
        if (event.isLogin()) {
            pageNum = 1;
            records.clear();
            loadRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshRecordEvent event) {
        // Only events of type chat reload this list, and other types are ignored.
        if ("chat".equals(event.getType())) {
            pageNum = 1;
            records.clear();
            loadRecords();
        }
    }
}
