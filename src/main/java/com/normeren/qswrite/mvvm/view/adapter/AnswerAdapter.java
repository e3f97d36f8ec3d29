/*
 * Shows each answer option's company name and marks the selected one with a different stroke
 * background and a visible check image.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AnswerAdapter extends BaseQuickAdapter<AnswerResponse, BaseViewHolder> {

    public AnswerAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    public final void convert(BaseViewHolder holder, AnswerResponse answer) {
        holder.setText(R.id.item_nickname_text_view, answer.getCompanyname());
        // Both branches reset the background and the check image, so selection follows only the
        // model's isSelected flag even on recycled rows.
        if (answer.isSelected()) {
            holder.setBackgroundResource(R.id.item_answer_content_frame_layout, R.drawable.bg_stroke_ffdcab39_corners);
            holder.getView(R.id.item_select_image_view).setVisibility(View.VISIBLE);
        } else {
            holder.setBackgroundResource(R.id.item_answer_content_frame_layout, R.drawable.bg_stroke_ffb6b8bf_corners);
            holder.getView(R.id.item_select_image_view).setVisibility(View.GONE);
        }
    }
}
