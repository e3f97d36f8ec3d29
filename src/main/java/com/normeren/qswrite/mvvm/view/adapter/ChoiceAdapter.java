/*
 * Lists plain string options and marks as selected every row whose text equals selectedValue, on
 * both the frame and the text view.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.normeren.qswrite.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be set before the first bind, because convert calls equals on it and a null value
     * throws. Duplicate strings in the list are all marked.
     */
    public String selectedValue;

    public ChoiceAdapter() {
        super(R.layout.item_choice);
    }

    @Override
    public final void convert(BaseViewHolder holder, String valueString) {
        holder.setText(R.id.item_choice_text_view, valueString);
        if (selectedValue.equals(valueString)) {
            holder.getView(R.id.item_answer_content_frame_layout).setSelected(true);
            holder.getView(R.id.item_choice_text_view).setSelected(true);
        } else {
            holder.getView(R.id.item_answer_content_frame_layout).setSelected(false);
            holder.getView(R.id.item_choice_text_view).setSelected(false);
        }
    }
}
