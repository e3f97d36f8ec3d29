/*
 * Lets the user pick a text document to import, either from three source tabs, each backed by an
 * ImportTxtFragment, or from a picker opened by the local-import row. initData builds matching tab
 * entities and fragments and links the tab bar to the ViewPager through listeners. A file returned
 * under request 100 is copied locally and returned to the caller as JSON with result code 501.
 * Unlike the audio import screen, no format, size or duration check is made; any non-empty copied
 * path is accepted.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import binding.ImportDocumentBinding;

import app.click.ClickDispatcher;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.TabEntity;
import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import app.article.ImportTxtFragment;

import java.io.File;
import java.util.ArrayList;

import app.callback.ImportPageChangeListener;
import app.callback.ImportPagerAdapter;
import app.callback.ImportSearchListener;
import app.callback.ImportTabListener;

import app.util.MediaUtils;

import app.view.ViewFinder;

public class ImportDocumentActivity extends BaseActivity implements ImportTxtFragment.Callback {


    /**
     * Parallel arrays indexed by tab position, so all three must keep the same length. The
     * selected and unselected icon arrays hold the same ids.
     */
    public String[] tabTitles = new String[]{"全部", "微信", "QQ"};

    public int[] tabSelectedIcons = new int[]{2131558525, 2131558535, 2131558532};
    public int[] tabUnselectedIcons = new int[]{2131558525, 2131558535, 2131558532};

    public ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList fragments = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        // id tracks the view being looked up so the exception names the first one missing. Some
        // views are only checked for presence and are not passed to ImportDocumentBinding.
        View view = getLayoutInflater().inflate(2131427367, null, false);
        int id = 2131230901;
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230901, view) != null) {
            id = 2131230989;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(2131230989, view);
            if (searchInput != null) {
                id = 2131231153;
                LinearLayout localImportLayout = (LinearLayout) ViewFinder.findChildViewById(2131231153, view);
                if (localImportLayout != null) {
                    id = 2131231374;
                    CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findChildViewById(2131231374, view);
                    if (tabLayout != null) {
                        id = 2131231416;
                        if (ViewFinder.findChildViewById(2131231416, view) != null) {
                            id = 2131231645;
                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(2131231645, view);
                            if (viewPager != null) {
                                return new ImportDocumentBinding((ConstraintLayout) view, searchInput,
                                        localImportLayout, tabLayout, viewPager);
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
        setTitleText("TXT");

        //选项卡实体
        fragments = new ArrayList<>();
        // Tab i and fragment i are built together so positions match. Each fragment gets its title
        // under "tab" and this activity as its callback.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabUnselectedIcons[i], tabSelectedIcons[i]));

            String title = tabTitles[i];
            ImportTxtFragment fragment = new ImportTxtFragment();

            Bundle bundle = new Bundle();
            bundle.putString("tab", title);
            fragment.setArguments(bundle);
            fragment.callback = this;
            fragments.add(fragment);
        }

        ((ImportDocumentBinding) binding).tabLayout.setTabData(tabEntities);

        ImportPagerAdapter pagerAdapter = new ImportPagerAdapter(this, getSupportFragmentManager());
        ((ImportDocumentBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ImportDocumentBinding) binding).tabLayout.setOnTabSelectListener(new ImportTabListener(this));
        ((ImportDocumentBinding) binding).viewPager.addOnPageChangeListener(new ImportPageChangeListener(this));
        ((ImportDocumentBinding) binding).viewPager.setCurrentItem(0);
        ((ImportDocumentBinding) binding).viewPager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    public final void initListeners() {
        ((ImportDocumentBinding) binding).searchInput.setOnEditorActionListener(new ImportSearchListener(this));
        ((ImportDocumentBinding) binding).localImportLayout.setOnClickListener(new ClickDispatcher(6, this));
    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 is handled, and a null intent changes nothing.
        if(requestCode == 100) {
            if (null != data) {
                Uri uri = data.getData();
                String path = MediaUtils.copyUriToFile(ImportDocumentActivity.this, uri);

                // An empty path from copyUriToFile leaves the activity open without a message.
                if (!TextUtils.isEmpty(path)) {

                    File file = new File(path);
                    TxtFileBean txtFileBean = new TxtFileBean(file.getName(), file.getPath(), file.length(), file.lastModified());

                    Intent intent = new Intent();
                    intent.putExtra("txtFileBeanStr", new Gson().toJson(txtFileBean));
                    // The caller receives result code 501 with the TxtFileBean serialized by Gson
                    // under txtFileBeanStr.
                    setResult(501, intent);

                    finish();
                }

            }
        }
    }
}
