/*
 * Shows a titled page with one submit area. initListeners attaches a click handler to that area,
 * and initViewModel observes the success, error and loading LiveData of a MainViewModel, so
 * outcomes reach the page only through those observers.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.callback.ActivityLiveDataObserver;
import app.callback.ClickHandler;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;

import databinding.ActivityLogOffBinding;

import androidx.viewbinding.ViewBinding;

import app.request.MainViewModel;

import app.view.ViewFinder;

public class LogOffActivity extends BaseActivity {
    public MainViewModel viewModel;

    @Override
    public final void initListeners() {//启动监听
        getsure();//提交注销申请监听
    }

    /**
     * 提交注销申请监听
     */
    private void getsure() {
        ((ActivityLogOffBinding) binding).submitLayout.setOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(R.string.logOff));//设置标题
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427371, null, false);
        // every required child view must exist, otherwise the missing id is reported
        int id = 2131231154;
        // Only the submit layout is kept in the binding; the TextView only has to exist.
        LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(2131231154, view);
        if (layout != null) {
            id = 2131231517;
            if ((TextView) ViewFinder.findChildViewById(2131231517, view) != null) {
                return new ActivityLogOffBinding((LinearLayout) view, layout);
            }
        }
        // id names the first view that was not found, so a missing submit layout reports its own
        // id, not the TextView's.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // Built from this activity's own store with a plain factory, so this instance is separate
        // from any MainViewModel held by another activity.
        viewModel = new ViewModelProvider(store, factory).get(MainViewModel.class);
        // The observers are bound to this activity's lifecycle, so values set after it is
        // destroyed are not dispatched to it.
        viewModel.actionSuccess.observe(this, new ActivityLiveDataObserver(6, this));
        viewModel.errorData.observe(this, new MultiEventObserver(6, this));
        viewModel.loadingData.observe(this, new ResultObserver(7, this));
    }

    public static final int DEFAULT_VALUE = 0;
}
