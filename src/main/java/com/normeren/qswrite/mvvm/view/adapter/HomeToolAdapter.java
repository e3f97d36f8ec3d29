/*
 * Binds tool entries to layout_home_tool_item rows, setting the icon from getIcon and the name
 * from getTool.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ToolResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeToolAdapter extends BaseQuickAdapter<ToolResponse, BaseViewHolder> {

    public HomeToolAdapter() {
        super(R.layout.layout_home_tool_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ToolResponse item) {
        // getIcon is passed straight to setImageResource, so it must be a valid drawable resource
        // id.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getTool());
    }

}
