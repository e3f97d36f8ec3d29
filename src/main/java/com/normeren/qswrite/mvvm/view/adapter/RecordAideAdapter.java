/*
 * Binds AI-assistant chat records to layout_creation_ai_record_item rows. Each row shows a
 * circular avatar, the assistant nickname and the message text.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;



import com.bumptech.glide.request.RequestOptions;

/**
 * Des:AI助手聊天记录
 */
public class RecordAideAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {

    public RecordAideAdapter() {
        super(R.layout.layout_creation_ai_record_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ChatListBean item) {
        // icon_aide_def1 serves as placeholder, error image and empty-URL fallback. In the empty
        // case, any Glide load still pending on the reused view is cleared before the default is
        // set.
        if (!TextUtils.isEmpty(item.getAiavatar())) {
            Glide.with(getContext()).load(item.getAiavatar()).centerCrop().placeholder(R.mipmap.icon_aide_def1).error(R.mipmap.icon_aide_def1).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_aide));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_aide));
            helper.setImageResource(R.id.iv_aide, R.mipmap.icon_aide_def1);
        }
        // A missing nickname shows default_string, but a missing message shows an empty string. In
        // both cases the reused row's old text is overwritten.
        if (!TextUtils.isEmpty(item.getAinickname())) {
            helper.setText(R.id.tv_name, item.getAinickname());
        } else {
            helper.setText(R.id.tv_name, getContext().getResources().getString(R.string.default_string));
        }
        if (!TextUtils.isEmpty(item.getMsg())) {
            helper.setText(R.id.tv_content, item.getMsg());
        } else {
            helper.setText(R.id.tv_content, "");
        }
    }


}
