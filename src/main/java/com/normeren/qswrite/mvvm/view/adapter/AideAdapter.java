/*
 * Binds each AideResponse to one card of the item_aide_avatar layout: nickname, chat-count badge,
 * collect or delete icon, collect state and a Glide-loaded avatar. AideRightAdapter creates one
 * instance per sub-category and passes that sub-category's name. The name picks which icon shows.
 * Every visibility and image is set on both branches because recycled holders keep whatever the
 * previous item left.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


import helper.AvatarTarget;

import app.util.AppInfoUtils;

public class AideAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {

    /**
     * Only compared against the literal in convert; a null value falls to the else branch, so the
     * collect icon shows.
     */
    public String catSubName;

    public AideAdapter(String catSubName) {
        super(R.layout.item_aide_avatar);
        this.catSubName = catSubName;
    }

    @Override
    public final void convert(BaseViewHolder holder, AideResponse aide) {
        holder.setText(R.id.item_nickname_text_view, aide.getNickname());
        // A null chat count hides the badge frame and the count text together. Otherwise the int
        // value goes through AppInfoUtils.formatCount.
        if (aide.getChatnum() != null) {
            holder.getView(R.id.item_avatar_frame_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_chat_time_text_view).setVisibility(View.VISIBLE);
            String formattedNumber = AppInfoUtils.formatCount(aide.getChatnum().intValue());
            holder.setText(R.id.item_chat_time_text_view, formattedNumber);
        } else {
            holder.getView(R.id.item_avatar_frame_layout).setVisibility(View.GONE);
            holder.getView(R.id.item_chat_time_text_view).setVisibility(View.GONE);
        }
        // The collect icon becomes INVISIBLE, which keeps its space, while the delete icon becomes
        // GONE and frees its space.
        if ("我的创建".equals(catSubName)) {
            holder.getView(R.id.item_collect_image_view).setVisibility(View.INVISIBLE);
            holder.getView(R.id.item_delete_image_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_collect_image_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_delete_image_view).setVisibility(View.GONE);
        }
        // Set on every bind so a recycled card never shows the previous item's collect state.
        if (aide.isLike()) {
            holder.setImageResource(R.id.item_collect_image_view, R.mipmap.ic_collect);
        } else {
            holder.setImageResource(R.id.item_collect_image_view, R.mipmap.ic_noraml_collect);
        }
        ImageView imageView = holder.getView(R.id.item_avatar_image_view);
        // With an empty or null avatar no load starts and the image view is cleared.
        if (TextUtils.isEmpty(aide.getAvatar())) {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        } else {
            // The bitmap goes to an AvatarTarget wrapping the view rather than straight into the
            // ImageView, with Glide's AUTOMATIC disk caching.
            Glide.with(getContext()).asBitmap().load(aide.getAvatar()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new AvatarTarget(imageView));
        }
    }

}
