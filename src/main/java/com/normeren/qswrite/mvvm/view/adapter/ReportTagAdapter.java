/*
 * Binds report tags to layout_report_tag_item rows. Each row shows stagname and switches text
 * colour and background between two styles according to isSelected.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ReportTagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Des:举报标签适配器
 */
public class ReportTagAdapter extends BaseQuickAdapter<ReportTagBean, BaseViewHolder> {

    public ReportTagAdapter() {
        super(R.layout.layout_report_tag_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ReportTagBean item) {
        helper.setText(R.id.tv_tag, item.getStagname());
        // Selected tags use red text on shape_red_b_line, and others use status_red on
        // shape_home_item_bg_red. Both branches set colour and background, so a reused row never
        // mixes the two styles.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.red));
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_red_b_line);
        } else {
            helper.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.status_red));
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_home_item_bg_red);
        }
    }

}
