/*
 * Binds invitee records to layout_level_item rows. The nickname goes into tv_r_l2, sonid into
 * tv_id and ctime into tv_time.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.InviteResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LevelAdapter extends BaseQuickAdapter<InviteResponse.InviteBean, BaseViewHolder> {

    public LevelAdapter() {
        super(R.layout.layout_level_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, InviteResponse.InviteBean item) {
        helper.setText(R.id.tv_r_l2, item.getNickname());
        helper.setText(R.id.tv_id, item.getSonid());
        // ctime is shown exactly as received, with no DateUtils formatting and no fallback for
        // empty values.
        helper.setText(R.id.tv_time, item.getCtime());
    }

}
