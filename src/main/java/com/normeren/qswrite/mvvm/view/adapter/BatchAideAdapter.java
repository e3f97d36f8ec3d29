/*
 * Binds ChatListBean rows for batch picking: a circular avatar, a nickname, the last message and a
 * selected flag on the select image. Missing values fall back to the launcher icon, the app name
 * string or empty text.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.widget.ImageView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;




public class BatchAideAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {

    public BatchAideAdapter() {
        super(R.layout.item_batch_aide);
    }

    @Override
    public final void convert(BaseViewHolder holder, ChatListBean  chatListBean) {
        if (!TextUtils.isEmpty(chatListBean.getAiavatar())) {
            // The launcher icon shows while loading and if the load fails. The bitmap is cropped
            // to a circle and cached with AUTOMATIC disk caching.
            Glide.with(getContext()).load(chatListBean.getAiavatar()).centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) holder.getView(R.id.item_avatar_image_view));
        } else {
            // Clearing first cancels any request still pending for this recycled view, so a late
            // image can't replace the launcher icon.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.item_avatar_image_view));
            holder.setImageResource(R.id.item_avatar_image_view, R.mipmap.ic_launcher);
        }
        if (!TextUtils.isEmpty(chatListBean.getAinickname())) {
            holder.setText(R.id.item_nickname_text_view, chatListBean.getAinickname());
        } else {
            holder.setText(R.id.item_nickname_text_view, getContext().getResources().getString(R.string.qsw_app_name));
        }
        if (!TextUtils.isEmpty(chatListBean.getMsg())) {
            holder.setText(R.id.item_description_text_view, chatListBean.getMsg());
        } else {
            // Set to empty rather than skipped so a recycled row doesn't keep the previous
            // message.
            holder.setText(R.id.item_description_text_view, "");
        }
        // Only the view's selected state changes, and it follows the model's isSelected flag.
        if (chatListBean.isSelected()) {
            holder.getView(R.id.item_select_image_view).setSelected(true);
        } else {
            holder.getView(R.id.item_select_image_view).setSelected (false);
        }
    }
}
