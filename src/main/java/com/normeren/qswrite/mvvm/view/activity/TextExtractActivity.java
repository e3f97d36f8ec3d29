/*
 * Screen that hosts four input-source pages behind a sliding tab strip. initData creates one
 * fragment per tab, each with an empty Bundle of arguments, and fills fragments in the same order
 * as tabTitles. It then attaches the pager adapter and links the tab strip to the pager. No
 * listeners or view-model observers are set here.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.callback.EmptyPageChangeListener;
import adapter.TextExtractPagerAdapter;

import com.normeren.qswrite.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import databinding.TextExtractBinding;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.article.TxtFileFragment;

import app.view.ViewFinder;

public class TextExtractActivity extends BaseActivity {
    /**
     * Four titles, in the same order as the four fragments added in initData.
     */
    public String[] tabTitles = {"短视频链接", "本地视频", "本地音频", "TXT"};
    public AudioTranscribeFragment firstFragment;
    public AudioPickFragment secondFragment;
    public AudioFileFragment thirdFragment;
    public TxtFileFragment fourthFragment;
    /**
     * Raw list, replaced in initData before the adapter is created.
     */
    public ArrayList fragments = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427390, null, false);
        // Both views are required; missingId names the first absent one in the exception.
        int missingId = 2131231374;
        SlidingTabLayout tabLayout = (SlidingTabLayout) ViewFinder.findChildViewById(2131231374, view);
        if (tabLayout != null) {
            missingId = 2131231645;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(2131231645, view);
            if (viewPager != null) {
                return new TextExtractBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755432));
        // The list is rebuilt on each initData call, so it starts empty before the four fragments
        // are added.
        fragments = new ArrayList<>();
        firstFragment = new AudioTranscribeFragment();
        firstFragment.setArguments(new Bundle());
        secondFragment = new AudioPickFragment();
        secondFragment.setArguments(new Bundle());
        thirdFragment = new AudioFileFragment();
        thirdFragment.setArguments(new Bundle());
        fourthFragment = new TxtFileFragment();
        fourthFragment.setArguments(new Bundle());
        // Added in tab order; the adapter is created only after all four are in the list, and the
        // tab strip is linked last, once the pager has its adapter.
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        ((TextExtractBinding) binding).viewPager.setAdapter(new TextExtractPagerAdapter(this, getSupportFragmentManager()));
        ((TextExtractBinding) binding).viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        ((TextExtractBinding) binding).tabLayout.setViewPager(((TextExtractBinding) binding).viewPager);
    }

    /**
     * Nothing to wire here; all setup happens in initData.
     */
    @Override
    public final void initListeners() {

    }

    @Override
    public final void initViewModel() {

    }
}
