/*
 * Shows two tabs, each backed by a list fragment, under a title read from resources. initData
 * creates both fragments and stores them in the public fragments field beside the titles array. It
 * then gives this activity to the pager adapter and links the sliding tab strip to the pager. No
 * listeners or view model are set up.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.callback.InviteFragmentAdapter;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import databinding.ActivityInviteBinding;

import app.article.LevelListFragment;
import app.article.LevelListFragment2;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

import app.view.ViewFinder;

public class InviteActivity extends BaseActivity {
    public LevelListFragment firstFragment;
    public LevelListFragment2 secondFragment;
    public ArrayList fragments;

    /**
     * Two captions, in the same order as the two fragments added in initData.
     */
    public String[] titles = {"下级", "下下级"};

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(R.string.inviteNumber));//设置标题
        fragments = new ArrayList<>();
        firstFragment = new LevelListFragment(); //Fragment即第一个Tab页面
        // Each fragment gets an empty Bundle, so its arguments are present but carry no values.
        firstFragment.setArguments(new Bundle());
        secondFragment = new LevelListFragment2(); //Fragment即第二个Tab页面
        secondFragment.setArguments(new Bundle());
        fragments.add(firstFragment);
        // Both fragments are in the list before the adapter is built from this activity, and the
        // tab strip is linked only after the pager has that adapter.
        fragments.add(secondFragment);
        ((ActivityInviteBinding) binding).viewPager.setAdapter(new InviteFragmentAdapter(this, getSupportFragmentManager()));//设置fragment
        ((ActivityInviteBinding) binding).tabLayout.setViewPager(((ActivityInviteBinding) binding).viewPager);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427370, null, false);
        // every required child view must exist, otherwise the missing id is reported
        int id = 2131231374;
        SlidingTabLayout layout = (SlidingTabLayout) ViewFinder.findChildViewById(2131231374, view);
        if (layout != null) {
            id = 2131231645;
            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(2131231645, view);
            if (pager != null) {
                return new ActivityInviteBinding((LinearLayout) view, layout, pager);
            }
        }
        // If the tab layout is missing, id still holds its id; if only the pager is missing, id
        // has moved on and the pager's id is reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {

    }
}
