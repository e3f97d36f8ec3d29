/*
 * Lets the user pick an audio file to import, either from three source tabs, each backed by an
 * ImportAudioFragment, or from a picker opened by the local-import row. initData builds one tab
 * entity and one fragment per title, links the tab bar and the ViewPager through listeners, and
 * keeps every page in memory. A file returned under request 100 is copied locally and checked for
 * format and duration. It is then returned to the caller as JSON with result code 401, and the
 * activity finishes.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import binding.ImportAudioBinding;

import app.click.ActionClickListener;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import app.article.ImportAudioFragment;

import java.io.File;
import java.util.ArrayList;

import app.callback.ImportAudioEditorListener;
import app.callback.ImportAudioPageChangeListener;
import app.callback.ImportAudioPagerAdapter;
import app.callback.ImportAudioTabListener;

import app.ui.ToastUtils;

import app.util.AppInfoUtils;
import app.util.MediaUtils;

import app.view.ViewFinder;

public class ImportAudioActivity extends BaseActivity implements ImportAudioFragment.Callback {

    /**
     * Parallel arrays: index i of tabTitles, tabSelectedIcons and tabUnselectedIcons describes tab
     * i, so all three must keep the same length. The selected and unselected arrays hold the same
     * ids, so a tab's icon does not change when it is selected.
     */
    public String[] tabTitles = new String[]{"全部", "微信", "QQ"};

    public int[] tabSelectedIcons = new int[]{2131558525, 2131558535, 2131558532};
    public int[] tabUnselectedIcons = new int[]{2131558525, 2131558535, 2131558532};

    public ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Replaced by a fresh list in initData that holds one ImportAudioFragment per tab, in tab
     * order.
     */
    public ArrayList fragments = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        // id tracks the view being looked up so the exception names the first one missing. Several
        // views are only checked for presence and are not passed to ImportAudioBinding.
        View view = getLayoutInflater().inflate(2131427366, null, false);
        int id = 2131230901;
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230901, view) != null) {
            id = 2131230989;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(2131230989, view);
            if (searchInput != null) {
                id = 2131231097;
                if ((ImageView) ViewFinder.findChildViewById(2131231097, view) != null) {
                    id = 2131231153;
                    LinearLayout localImportLayout = (LinearLayout) ViewFinder.findChildViewById(2131231153, view);
                    if (localImportLayout != null) {
                        id = 2131231374;
                        CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findChildViewById(2131231374, view);
                        if (tabLayout != null) {
                            id = 2131231416;
                            if (ViewFinder.findChildViewById(2131231416, view) != null) {
                                id = 2131231582;
                                TextView tipText = (TextView) ViewFinder.findChildViewById(2131231582, view);
                                if (tipText != null) {
                                    id = 2131231645;
                                    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(2131231645, view);
                                    if (viewPager != null) {
                                        return new ImportAudioBinding((ConstraintLayout) view, searchInput,
                                                localImportLayout, tabLayout, tipText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755254));

        SpannableString spannableString = new SpannableString(getResources().getString(2131755421));
        // The span offsets are fixed character positions, so the string must be at least 41
        // characters long or setSpan throws. With exclusive ends, characters 10 to 37 and 41 to
        // the end get the color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 10, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 41, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((ImportAudioBinding) binding).tipText.setText(spannableString);

        //选项卡实体
        fragments = new ArrayList<>();
        // Builds tab i and fragment i together so tab and page positions line up. Each fragment
        // gets its title under the "tab" argument and this activity as its callback.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabUnselectedIcons[i], tabSelectedIcons[i]));

            String title = tabTitles[i];
            ImportAudioFragment fragment = new ImportAudioFragment();

            Bundle bundle = new Bundle();
            bundle.putString("tab", title);
            fragment.setArguments(bundle);
            fragment.callback = this;
            fragments.add(fragment);
        }

        ((ImportAudioBinding) binding).tabLayout.setTabData(tabEntities);

        ImportAudioPagerAdapter pagerAdapter = new ImportAudioPagerAdapter(this, getSupportFragmentManager());
        ((ImportAudioBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ImportAudioBinding) binding).tabLayout.setOnTabSelectListener(new ImportAudioTabListener(this));
        ((ImportAudioBinding) binding).viewPager.addOnPageChangeListener(new ImportAudioPageChangeListener(this));
        ((ImportAudioBinding) binding).viewPager.setCurrentItem(0);
        ((ImportAudioBinding) binding).viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public final void initListeners() {
        ((ImportAudioBinding) binding).searchInput.setOnEditorActionListener(new ImportAudioEditorListener(this));
        ((ImportAudioBinding) binding).localImportLayout.setOnClickListener(new ActionClickListener(5, this));
    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 is handled, and the outcome is judged from data alone. A null intent
        // leaves the screen as it is.
        if(requestCode == 100) {
            if (null != data) {
                Uri uri = data.getData();
                String path = MediaUtils.copyUriToFile(ImportAudioActivity.this, uri);

                // A copy that yields an empty path, or a file that fails all four AppInfoUtils
                // format checks, is ignored without a message and the activity stays open.
                if (!TextUtils.isEmpty(path) && (AppInfoUtils.isMp3(path)
                || AppInfoUtils.isM4a(path) || AppInfoUtils.isAac(path) || AppInfoUtils.isWav(path))) {

                    File file = new File(path);

                    int duration;
                    // Integer division truncates. A raw value of 999 becomes 0 and is rejected
                    // below; 7200999 becomes 7200 and passes; 7201000 becomes 7201 and exceeds the
                    // limit of 60*60*2 = 7200.
                    duration = AppInfoUtils.getDuration(file.getPath()) / 1000;
                    if (duration <= 0) {
                        ToastUtils.showToast(ImportAudioActivity.this, "音频时长过短，不能识别");
                        return;
                    }

                    if (duration > 60 * 60 * 2) {
                        ToastUtils.showToast(ImportAudioActivity.this, "导入音频时长不能超过2小时");
                        return;
                    }

                    AudioFileBean audioFileBean = new AudioFileBean(file.getName(), file.getPath(), duration, file.length(), file.lastModified());

                    Intent intent = new Intent();
                    intent.putExtra("audioFileBeanStr", new Gson().toJson(audioFileBean));
                    // The caller receives result code 401 with the AudioFileBean serialized by
                    // Gson under audioFileBeanStr, so it has to read the bean back from JSON.
                    setResult(401, intent);

                    finish();
                }

            }
        }
    }
}
