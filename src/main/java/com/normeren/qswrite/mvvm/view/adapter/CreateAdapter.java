/*
 * Shows each creation type as a circular icon, a name and a description. A missing icon uses the
 * default avatar image, and a missing name or description uses the app name string.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.widget.ImageView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateTypeResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;




public class CreateAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {

    public CreateAdapter() {
        super(R.layout.item_create);
    }

    @Override
    public final void convert(BaseViewHolder holder, CreateTypeResponse  createTypeResponse) {
        if (!TextUtils.isEmpty(createTypeResponse.getIcon())) {
            // The default avatar shows while loading and on failure. The image is cropped to a
            // circle and cached with AUTOMATIC disk caching.
            Glide.with(getContext()).load(createTypeResponse.getIcon()).centerCrop()
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) holder.getView(R.id.item_cover_image_view));
        } else {
            // The pending request for this recycled view is cancelled before the default avatar is
            // set, so a late load can't overwrite it.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.item_cover_image_view));
            holder.setImageResource(R.id.item_cover_image_view, R.mipmap.ic_default_avatar);
        }
        if (!TextUtils.isEmpty(createTypeResponse.getCname())) {
            holder.setText(R.id.item_nickname_text_view, createTypeResponse.getCname());
        } else {
            holder.setText(R.id.item_nickname_text_view, getContext().getResources().getString(R.string.qsw_app_name));
        }
        // The description falls back to the same app name string as the name, so a row with both
        // empty shows that string twice.
        if (!TextUtils.isEmpty(createTypeResponse.getDesp())) {
            holder.setText(R.id.item_description_text_view, createTypeResponse.getDesp());
        } else {
            holder.setText(R.id.item_description_text_view, getContext().getResources().getString(R.string.qsw_app_name));
        }
    }
}
