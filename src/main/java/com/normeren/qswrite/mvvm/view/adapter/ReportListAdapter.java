/*
 * Shows each report entry's btagname in tv_report_name of a layout_report_list_item row. No other
 * field of the item is bound.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ReportResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Des:举报列表适配器
 */
public class ReportListAdapter extends BaseQuickAdapter<ReportResponse, BaseViewHolder> {

    public ReportListAdapter() {
        super(R.layout.layout_report_list_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ReportResponse item) {
        helper.setText(R.id.tv_report_name, item.getBtagname());
    }

}
