/*
 * Binds search results to the same item_aide_avatar layout that AideAdapter uses. It shows the
 * nickname, the chat-count badge, the collect state and the avatar. Unlike AideAdapter it never
 * changes the visibility of the collect or delete icons, so they stay as the layout inflates them.
 * Avatars load through SearchAvatarTarget.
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


import helper.SearchAvatarTarget;

import app.util.AppInfoUtils;

public class AideSearchAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {

    public AideSearchAdapter() {
        super(R.layout.item_aide_avatar);
    }

    @Override
    public final void convert(BaseViewHolder holder, AideResponse aide) {
        holder.setText(R.id.item_nickname_text_view, aide.getNickname());
        // A null count hides the badge frame and the count text together. A present count is
        // formatted from its int value by AppInfoUtils.formatCount.
        if (aide.getChatnum() != null) {
            holder.getView(R.id.item_avatar_frame_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_chat_time_text_view).setVisibility(View.VISIBLE);
            String formattedNumber = AppInfoUtils.formatCount(aide.getChatnum().intValue());
            holder.setText(R.id.item_chat_time_text_view, formattedNumber);
        } else {
            holder.getView(R.id.item_avatar_frame_layout).setVisibility(View.GONE);
            holder.getView(R.id.item_chat_time_text_view).setVisibility(View.GONE);
        }
        // Chosen on every bind so recycled rows don't keep another result's collect state.
        if (aide.isLike()) {
            holder.setImageResource(R.id.item_collect_image_view, R.mipmap.ic_collect);
        } else {
            holder.setImageResource(R.id.item_collect_image_view, R.mipmap.ic_noraml_collect);
        }
        ImageView imageView = holder.getView(R.id.item_avatar_image_view);
        // No load starts for an empty or null avatar, and the view's previous image is cleared.
        if (!TextUtils.isEmpty(aide.getAvatar())) {
            // Loaded as a bitmap with AUTOMATIC disk caching and delivered to SearchAvatarTarget,
            // which wraps the avatar view.
            Glide.with(getContext()).asBitmap().load(aide.getAvatar()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new SearchAvatarTarget(imageView));
        } else {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
