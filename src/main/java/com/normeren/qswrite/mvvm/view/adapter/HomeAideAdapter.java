/*
 * Binds assistant entries to layout_home_aide_item rows. Each row gets a circle-cropped avatar
 * loaded through Glide, the nickname, and a heat count that is shown only when chatnum is present.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;



import com.bumptech.glide.request.RequestOptions;

import app.util.AppInfoUtils;

public class HomeAideAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {

    public HomeAideAdapter() {
        super(R.layout.layout_home_aide_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, AideResponse item) {
        // When there is an avatar URL, Glide shows icon_aide_default while loading and on failure.
        // When there is none, clearing the view first cancels any load still pending for the row's
        // previous item, so a late image cannot replace the default.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().placeholder(R.mipmap.icon_aide_default).error(R.mipmap.icon_aide_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_aide));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_aide));
            helper.setImageResource(R.id.iv_aide, R.mipmap.icon_aide_default);
        }
        helper.setText(R.id.tv_name, item.getNickname());
        // A null chatnum hides both the ll_heat container and tv_heat. Otherwise
        // AppInfoUtils.formatCount turns the number into the displayed text.
        if (item.getChatnum() != null) {
            helper.getView(R.id.ll_heat).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_heat).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_heat, AppInfoUtils.formatCount(item.getChatnum()));
        } else {
            helper.getView(R.id.ll_heat).setVisibility(View.GONE);
            helper.getView(R.id.tv_heat).setVisibility(View.GONE);
        }
    }

}
