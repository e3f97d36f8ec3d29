/*
 * Lists string options in layout_param_item rows and shows the iv_flag mark on the row whose
 * string equals selectedValue.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ParamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Each item is compared with this value through selectedValue.equals(item) during binding, so
     * it must not be null. Its empty initial value marks no row.
     */
    public String selectedValue = "";

    public ParamAdapter() {
        super(R.layout.layout_param_item);
    }


    @Override
    public final void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_param, item);
        if (selectedValue.equals(item)) {
            helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_flag).setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row, because both the newly selected row and the previously selected row have
     * to redraw their flag.
     */
    public final void setSelectedValue(String value) {
        selectedValue = value;
        notifyDataSetChanged();
    }

}
