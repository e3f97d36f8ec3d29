/*
 * Binds a screen whose layout holds a list and a refresh container. Only the binding is done here,
 * since initData, initListeners and initViewModel are empty.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.IncomeBinding;

import com.normeren.qswrite.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.view.ViewFinder;

public class IncomeActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        // The RecyclerView and the SmartRefreshLayout must both exist or the exception names the
        // missing one, yet IncomeBinding receives only the root LinearLayout.
        View view = getLayoutInflater().inflate(2131427368, null, false);
        int id = 2131231274;
        if ((RecyclerView) ViewFinder.findChildViewById(2131231274, view) != null) {
            id = 2131231335;
            if ((SmartRefreshLayout) ViewFinder.findChildViewById(2131231335, view) != null) {
                return new IncomeBinding((LinearLayout) view);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initViewModel() {
    }
}
