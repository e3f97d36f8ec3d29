package com.normeren.qswrite.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateTypeResponse;
import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g3.l_2;

import n3.h_2;

import w3.e_2;

/**
 * Home list of creation types, with icon, name and description.
 */
public class HomeCreateAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {

    public HomeCreateAdapter() {
        super(R.layout.layout_home_create_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, CreateTypeResponse item) {
        // An empty icon URL sets the default image directly instead of loading.
        if (!TextUtils.isEmpty(item.getIcon())) {
            b_2.e(getContext()).n(item.getIcon()).b().j(R.mipmap.icon_aide_default).f(R.mipmap.icon_aide_default).w(e_2.w(new h_2())).e(l_2.c).y((ImageView) helper.getView(R.id.iv_create_icon));
        } else {
            helper.setImageResource(R.id.iv_create_icon, R.mipmap.icon_aide_default);
        }
        // An empty or null name or description falls back to the default_string resource, so the
        // row never shows blank text.
        if (!TextUtils.isEmpty(item.getCname())) {
            helper.setText(R.id.tv_name, item.getCname());
        } else {
            helper.setText(R.id.tv_name, getContext().getResources().getString(R.string.default_string));
        }
        if (!TextUtils.isEmpty(item.getDesp())) {
            helper.setText(R.id.tv_content, item.getDesp());
        } else {
            helper.setText(R.id.tv_content, getContext().getResources().getString(R.string.default_string));
        }
    }

}
