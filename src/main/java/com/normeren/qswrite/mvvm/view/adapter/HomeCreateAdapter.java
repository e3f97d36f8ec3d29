/*
 * Binds creation types to layout_home_create_item rows. The icon is loaded through Glide as a
 * circle, and name and description are filled in. The shared default_string resource stands in for
 * an empty or null text value.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateTypeResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;



import com.bumptech.glide.request.RequestOptions;

public class HomeCreateAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {

    public HomeCreateAdapter() {
        super(R.layout.layout_home_create_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, CreateTypeResponse item) {
        // An empty icon clears any pending Glide request on the reused ImageView before
        // icon_aide_default is set, so an image requested for an earlier item cannot arrive
        // afterwards. A failed load falls back to the same default.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(getContext()).load(item.getIcon()).centerCrop().placeholder(R.mipmap.icon_aide_default).error(R.mipmap.icon_aide_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_create_icon));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_create_icon));
            helper.setImageResource(R.id.iv_create_icon, R.mipmap.icon_aide_default);
        }
        if (!TextUtils.isEmpty(item.getCname())) {
            helper.setText(R.id.tv_name, item.getCname());
        } else {
            helper.setText(R.id.tv_name, getContext().getResources().getString(R.string.default_string));
        }
        // Name and description are checked separately, so one can show default_string while the
        // other shows real text.
        if (!TextUtils.isEmpty(item.getDesp())) {
            helper.setText(R.id.tv_content, item.getDesp());
        } else {
            helper.setText(R.id.tv_content, getContext().getResources().getString(R.string.default_string));
        }
    }

}
