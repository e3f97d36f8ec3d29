package app.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.click.PermissionFragment;
import app.databinding.LevelListBinding;
import app.request.IncomeViewModel;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.adapter.LevelAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Paged list of invites. Every load passes pageNum, pageSize (10) and levelType unchanged to
 * loadInvites, and pages are counted from 1.
 */
public final class LevelListFragment extends PermissionFragment<LevelListBinding>
        implements h7.c_2, h7.b_2 {
    public static final int TYPE_NONE = 0;

    //页码
    public int pageNum = 1;

    //每页条数
    public int pageSize = 10;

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
        // viewModel is only assigned in initListener. That method must run before this one, or
        // this call throws NullPointerException.
        viewModel.loadInvites(this, pageNum, pageSize, levelType);
    }

    @Override
    public void initData() {
        binding.refreshLayout.p0 = this;
        binding.refreshLayout.y(this);
    }

    @Override
    public void initListener() {
        viewModel = new androidx.lifecycle.w_2(o(),
                new androidx.lifecycle.w_2.c_2()).a(IncomeViewModel.class);
        viewModel.inviteResult.observe(this, new ActivityLiveDataObserver(18, this));
        viewModel.errorData.observe(this, new MultiEventObserver(20, this));
        viewModel.listResult.observe(this, new ResultObserver(27, this));
    }

    @Override
    public void v(SmartRefreshLayout refreshLayout) {
        binding.refreshLayout.p(1000);
        // The page is reset to 1 before loading, so a pull-down reload always starts from the
        // first page.
        pageNum = 1;
        viewModel.loadInvites(this, pageNum, pageSize, levelType);
    }

    @Override
    public void j(b7.h_2 refreshLayout) {
        binding.refreshLayout.m(1000, false);
        // The page number only advances when more data is expected. Otherwise a toast is shown and
        // no request is made.
        if (!hasNoMore) {
            pageNum = pageNum + 1;
            viewModel.loadInvites(this, pageNum, pageSize, levelType);
        } else {
            showToastOnFragment("没有更多数据了");
            ((SmartRefreshLayout) refreshLayout).k();
        }
    }

}
