package com.normeren.qswrite.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g3.l_2;

import n3.h_2;

import w3.e_2;

/**
 * Des:AI助手聊天记录
 */
public class RecordAideAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {

    public RecordAideAdapter() {
        super(R.layout.layout_creation_ai_record_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ChatListBean item) {
        // An empty avatar sets the def1 default directly instead of loading.
        if (!TextUtils.isEmpty(item.getAiavatar())) {
            b_2.e(getContext()).n(item.getAiavatar()).b().j(R.mipmap.icon_aide_def1).f(R.mipmap.icon_aide_def1).w(e_2.w(new h_2())).e(l_2.c).y((ImageView) helper.getView(R.id.iv_aide));
        } else {
            helper.setImageResource(R.id.iv_aide, R.mipmap.icon_aide_def1);
        }
        // An empty name falls back to default_string.
        if (!TextUtils.isEmpty(item.getAinickname())) {
            helper.setText(R.id.tv_name, item.getAinickname());
        } else {
            helper.setText(R.id.tv_name, getContext().getResources().getString(R.string.default_string));
        }
        // An empty message is set to "" so a reused row does not keep the old text.
        if (!TextUtils.isEmpty(item.getMsg())) {
            helper.setText(R.id.tv_content, item.getMsg());
        } else {
            helper.setText(R.id.tv_content, "");
        }
    }


}
