/*
 * Shows each work's name and its update time, formatted with DateUtils' day-only pattern. The
 * select image's selected state follows isSelected.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateUtils;

public class BatchCreateAdapter extends BaseQuickAdapter<CreateWorksBean, BaseViewHolder> {

    public BatchCreateAdapter() {
        super(R.layout.item_batch_create);
    }

    @Override
    public final void convert(BaseViewHolder holder, CreateWorksBean bean) {
        holder.setText(R.id.item_nickname_text_view, bean.getWkname());
        // Unboxes getUtime(), so every bean needs a non-null utime.
        String formattedDate = DateUtils.format(bean.getUtime().longValue(), DateUtils.Pattern.ONLY_DAY);
        holder.setText(R.id.item_batch_update_time_text_view, formattedDate);
        if (bean.isSelected()) {
            holder.getView(R.id.item_select_image_view).setSelected(true);
        } else {
            holder.getView(R.id.item_select_image_view).setSelected (false);
        }
    }
}
