package com.normeren.qswrite.mvvm.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.ReportListAdapter;

import app.click.ResponseMapper;

import databinding.ReportListBinding;

import java.util.HashMap;

import app.callback.ActionListener;
import listener.ActivityEventObserver;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import toast.ToastUtils;

import app.request.FeedbackViewModel;
import app.request.ReportListCallback;

import views.ViewFinder;

/**
 * Lists reports. The list request is sent from initView as soon as the screen is set up.
 */
public class ReportListActivity extends BaseActivity {
    public FeedbackViewModel viewModel;
    public ReportListAdapter reportAdapter;
    /**
     * Replaced in initView by intent extras, and null when those extras are absent. Neither value
     * is used by the list request.
     */
    public String wkId = "111111", reportType="1";
    @Override
    public final n0.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(2131427381, null, false);
        RecyclerView rvReport = (RecyclerView) ViewFinder.find(2131231274, view);
        if (rvReport == null) {
            String resourceName = view.getResources().getResourceName(2131231274);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ReportListBinding((LinearLayout) view, rvReport);
    }
    @Override
    public final void initView() {
        setTitle("举报");
        wkId = getIntent().getStringExtra("wkId");
        reportType = getIntent().getStringExtra("reportType");
        ((ReportListBinding) binding).rvReport.setLayoutManager(new LinearLayoutManager(context));
        ((ReportListBinding) binding).rvReport.setHasFixedSize(true);
        reportAdapter = new ReportListAdapter();
        ((ReportListBinding) binding).rvReport.setAdapter(reportAdapter);

        // viewModel is assigned only in initObserver. If initView runs before it, model here is
        // null.
        FeedbackViewModel model = viewModel;
        // The request is sent with an empty parameter map. No wkId or reportType is included.
        HashMap<String, Object> map = new HashMap<>();
        c8.f_2 request = RetrofitProvider.getApi().getReportList(map);
        ResponseMapper mapper = new ResponseMapper(5);
        o8.g_2 observable = new o8.f_2<>(request, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.from(this);
        new k7.d_2<>(observable, scope.a).e(new ReportListCallback(model, model));
    }

    @Override
    public final void initObserver() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(FeedbackViewModel.class);
        viewModel.listLoading.observe(this, res -> {
            if (res) {
                showLoading();
            } else {
                dismissLoading();
            }
        });
        viewModel.requestState.observe(this, new ActivityEventObserver(11, this));
        viewModel.requestError.observe(this, msg -> {
            ToastUtils.showToast(this, msg);
        });
    }

    @Override
    public final void initListener() {
        // reportAdapter is created in initView, so this must run after initView or the adapter is
        // null.
        reportAdapter.setOnItemClickListener(new ActionListener(7, this));
    }
}
