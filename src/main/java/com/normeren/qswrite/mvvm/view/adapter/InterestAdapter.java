/*
 * Binds interest labels to layout_interests_item rows as tags whose background and selected state
 * follow the item's isSelected flag.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.InterestResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InterestAdapter extends BaseQuickAdapter<InterestResponse, BaseViewHolder> {

    public InterestAdapter() {
        super(R.layout.layout_interests_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, InterestResponse item) {
        helper.setText(R.id.tv_tag, item.getLabelname());
        // The view's selected state is set together with the explicit background, so any
        // state-dependent attributes of the tag follow the same flag. The else branch resets both
        // for reused rows.
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_solid_red_line);
            helper.getView(R.id.tv_tag).setSelected(true);
        } else {
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.shape_tag_unselect);
            helper.getView(R.id.tv_tag).setSelected(false);
        }
    }

}
