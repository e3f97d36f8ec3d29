/*
 * Lists reports in a vertical RecyclerView. initData reads "wkId" and "reportType" from the intent
 * and sets up the list. It then requests the report list with an empty parameter map and hands the
 * mapped response to ReportListCallback with the view model. initViewModel observes loading, error
 * and report LiveData, and initData uses viewModel, so initViewModel must run first.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.ReportListAdapter;


import databinding.ReportListBinding;

import java.util.HashMap;

import app.callback.ActionListener;
import app.callback.ResultObserver;
import app.callback.MultiEventObserver;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.ui.ToastUtils;

import app.request.FeedbackViewModel;
import app.request.ReportListCallback;

import app.view.ViewFinder;
import app.click.ResponseMapper;

public class ReportListActivity extends BaseActivity {
    public FeedbackViewModel viewModel;
    public ReportListAdapter reportAdapter;
    /**
     * Both are overwritten from the intent in initData, and neither is put into the request map.
     */
    public String wkId = "111111", reportType="1";
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427381, null, false);
        RecyclerView rvReport = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
        if (rvReport == null) {
            String resourceName = view.getResources().getResourceName(2131231274);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ReportListBinding((LinearLayout) view, rvReport);
    }
    @Override
    public final void initData() {
        setTitleText("举报");
        wkId = getIntent().getStringExtra("wkId");
        reportType = getIntent().getStringExtra("reportType");
        ((ReportListBinding) binding).rvReport.setLayoutManager(new LinearLayoutManager(context));
        ((ReportListBinding) binding).rvReport.setHasFixedSize(true);
        reportAdapter = new ReportListAdapter();
        ((ReportListBinding) binding).rvReport.setAdapter(reportAdapter);

        FeedbackViewModel model = viewModel;
        // An empty map, so the request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        Observable<ResponseBody> request = RetrofitProvider.getService().getReportList(map);
        Function<ResponseBody, Object> mapper = new ResponseMapper(5);
        // The ResponseBody is read and mapped on the IO thread, and the callback receives the
        // result on the main thread.
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Ties the request to this activity's lifecycle so it is disposed of when the activity
        // goes away.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        observable.as(scope).subscribe(new ReportListCallback(model, model));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(FeedbackViewModel.class);
        // loadingData turns true when the request has ended (LoadingErrorObserver.onComplete).
        viewModel.loadingData.observe(this, res -> {
            if (res) {
                dismissLoading();
            } else {
                showLoading();
            }
        });
        viewModel.errorData.observe(this, new ResultObserver(11, this));
        // Report results go to MultiEventObserver, which holds this activity.
        viewModel.reports.observe(this, new MultiEventObserver(9, this));
    }

    /**
     * reportAdapter is created in initData, so initData must run before this or the call fails on
     * null.
     */
    @Override
    public final void initListeners() {
        reportAdapter.setOnItemClickListener(new ActionListener(7, this));
    }
}
