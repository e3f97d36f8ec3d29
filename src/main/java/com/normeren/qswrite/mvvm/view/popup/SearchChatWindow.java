/*
 * Shows a fading search popup over the records list. Its search button rewrites the fragment's
 * keyword and paging state and asks the fragment to reload.
 */
package com.normeren.qswrite.mvvm.view.popup;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.normeren.qswrite.R;

import app.article.RecordListFragment;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * title: 搜索记录弹窗
 */
public class SearchChatWindow extends BasePopupWindow implements View.OnClickListener {

    public RecordListFragment fragment;
    public EditText searchInput;

    /**
     * Passes a null Dialog to the base class and sets no fields, so fragment and searchInput stay
     * null and onClick must not run on such an instance.
     */
    protected SearchChatWindow() {
        super((Dialog) null);
    }

    /**
     * Inflates popup_search_chat over the records list, with the keyword in use filled in.
     */
    public SearchChatWindow(RecordListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        setContentView(createPopupById(R.layout.popup_search_chat));
        searchInput = findViewById(R.id.searchInput);
        searchInput.setText(fragment.keyword);
        findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    /**
     * Search reloads the records from page 1 with the typed keyword; an empty one lists them all.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSearch) {
            dismiss();
            // Trimming turns whitespace-only input into the empty keyword.
            fragment.keyword = searchInput.getText().toString().trim();
            fragment.pageNum = 1;
            // The page number and list are reset before loadRecords, so loading starts from page 1
            // with an empty list.
            fragment.records.clear();
            fragment.loadRecords();
        }
    }

    /**
     * Fades in on show and out on dismiss.
     */
    @Override
    public Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }
}
