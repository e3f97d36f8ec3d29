/*
 * Shows each string in the data list as the text of tv_name in a layout_issue_item row. Nothing
 * else is bound.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Des:问题适配器
 */
public class IssueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IssueAdapter() {
        super(R.layout.layout_issue_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }

}
