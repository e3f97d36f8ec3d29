/*
 * Binds work records to layout_creation_record_item rows, showing wkname and utime formatted with
 * DateUtils.Pattern.ONLY_DAY.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateUtils;

/**
 * Des:作品记录适配器
 */
public class RecordCreateAdapter extends BaseQuickAdapter<CreateWorksBean, BaseViewHolder> {

    public RecordCreateAdapter() {
        super(R.layout.layout_creation_record_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, CreateWorksBean item) {
        helper.setText(R.id.tv_name, item.getWkname());
        helper.setText(R.id.tv_time, DateUtils.format(item.getUtime(), DateUtils.Pattern.ONLY_DAY));
    }

}
