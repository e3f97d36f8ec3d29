/*
 * Shows the app version screen with a fixed version string. It asks the view model to check the
 * server version when data loads. A long press on the logo and a tap on the check-update text go
 * to listeners built on this activity. The check result arrives through checkVersionResult, which
 * is observed in initViewModel. initData calls viewModel directly, so initViewModel must have run
 * before it.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;

import app.callback.ActivityLongClickListener;
import app.callback.ResultObserver;

import app.click.ActionClickListener;

import databinding.ActivityVersionBinding;

import app.request.MainViewModel;

import androidx.viewbinding.ViewBinding;

import app.view.ViewFinder;

/**
 * 检查更新界面
 */
public class VersionActivity extends BaseActivity {

    public CheckVersionResponse versionInfo;
    public MainViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // missingId tracks each required view in turn, so the exception names the first one
        // absent.
        View view = getLayoutInflater().inflate(2131427396, null, false);
        int missingId = 2131231076;
        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(2131231076, view);
        if (logoImage != null) {
            missingId = 2131231453;
            if (ViewFinder.findChildViewById(2131231453, view) != null) {
                missingId = 2131231455;
                if (ViewFinder.findChildViewById(2131231455, view) != null) {
                    missingId = 2131231610;
                    TextView checkUpdateText = (TextView) ViewFinder.findChildViewById(2131231610, view);
                    if (checkUpdateText != null) {
                        missingId = 2131231617;
                        TextView versionText = (TextView) ViewFinder.findChildViewById(2131231617, view);
                        if (versionText != null) {
                            return new ActivityVersionBinding((LinearLayout) view, logoImage, checkUpdateText, versionText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755494));
        ((ActivityVersionBinding) binding).versionText.setText("1.0.0");
        // The outcome is delivered to the ResultObserver registered on checkVersionResult.
        viewModel.checkVersion(this);
    }

    @Override
    public final void initListeners() {
        ((ActivityVersionBinding) binding).logoImage.setOnLongClickListener(new ActivityLongClickListener(1, this));
        ((ActivityVersionBinding) binding).checkUpdateText.setOnClickListener(new ActionClickListener(11, this));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);

        //检查版本回调
        viewModel.checkVersionResult.observe(this, new ResultObserver(21, this));
    }
}
