/*
 * Binds example entries to layout_select_example_item rows, showing name, text, word count and
 * tones, and gives the first three rows distinct badge styles.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.NumStyleResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Des:示例适配器
 */
public class ExampleAdapter extends BaseQuickAdapter<NumStyleResponse, BaseViewHolder> {

    public ExampleAdapter() {
        super(R.layout.layout_select_example_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, NumStyleResponse item) {
        helper.setText(R.id.tv_name, item.getDescname());
        helper.setText(R.id.tv_content, item.getDesctext());
        helper.setText(R.id.tv_number, "字数 " + item.getNumwords());
        helper.setText(R.id.tv_style, "风格 " + item.getTones());
        // getItemPosition looks up the item's index in the adapter data, and adding 1 makes the
        // rank 1-based. For example, the third item gets rank 3 and the orange circle. Rank 4 and
        // beyond share the grey circle with status_gray text. Each branch sets both background and
        // text colour, so a reused row never keeps a top-three style.
        int itemPosition = getItemPosition(item) + 1;
        if (itemPosition == 1) {
            helper.setBackgroundResource(R.id.tv_number_tag, R.drawable.shape_solid_red_circle);
            helper.setTextColor(R.id.tv_number_tag, getContext().getResources().getColor(R.color.white));
        } else if (itemPosition == 2) {
            helper.setBackgroundResource(R.id.tv_number_tag, R.drawable.shape_solid_red_yellow_circle);
            helper.setTextColor(R.id.tv_number_tag, getContext().getResources().getColor(R.color.white));
        } else if (itemPosition == 3) {
            helper.setBackgroundResource(R.id.tv_number_tag, R.drawable.shape_solid_red_orange_circle);
            helper.setTextColor(R.id.tv_number_tag, getContext().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundResource(R.id.tv_number_tag, R.drawable.shape_solid_home_item_circle);
            helper.setTextColor(R.id.tv_number_tag, getContext().getResources().getColor(R.color.status_gray));
        }
    }
}
