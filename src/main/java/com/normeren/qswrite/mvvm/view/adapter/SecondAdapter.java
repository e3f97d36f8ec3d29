/*
 * Binds second-level categories to layout_second_item rows. Each row shows catsubname and copies
 * isSelected into the selected state of tv_second_name.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SecondAdapter extends BaseQuickAdapter<AideSecondResponse, BaseViewHolder> {

    public SecondAdapter() {
        super(R.layout.layout_second_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, AideSecondResponse item) {
        helper.setText(R.id.tv_second_name, item.getCatsubname());
        // The state is set in both branches because a reused view would otherwise keep the
        // selected state of its previous item.
        if (item.isSelected()) {
            helper.getView(R.id.tv_second_name).setSelected(true);
        } else {
            helper.getView(R.id.tv_second_name).setSelected(false);
        }
    }

}
