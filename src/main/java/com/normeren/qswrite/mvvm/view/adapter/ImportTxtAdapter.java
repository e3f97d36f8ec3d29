/*
 * Binds document files to layout_import_txt_item rows. Each row shows the name, a txt or icon_word
 * icon, the date formatted with ONLY_DAY and the formatted size.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppInfoUtils;
import app.util.DateUtils;

/**
 * Des:导入文档适配器
 */
public class ImportTxtAdapter extends BaseQuickAdapter<TxtFileBean, BaseViewHolder> {

    public ImportTxtAdapter() {
        super(R.layout.layout_import_txt_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, TxtFileBean item) {
        if (!TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.tv_file_name, item.getFileName());
        } else {
            helper.setText(R.id.tv_file_name, "");
        }
        // AppInfoUtils.isTxtFile decides from the file name alone, and any name it rejects gets
        // icon_word.
        if (AppInfoUtils.isTxtFile(item.getFileName())) {
            helper.setImageResource(R.id.iv_file_icon, R.mipmap.icon_txt_m);
        } else {
            helper.setImageResource(R.id.iv_file_icon, R.mipmap.icon_word);
        }
        // Passing 0 removes any background drawable from the icon view, leaving only the image.
        helper.getView(R.id.iv_file_icon).setBackgroundResource(0);
        helper.setText(R.id.tv_file_time, DateUtils.format(item.getFileDate(), DateUtils.Pattern.ONLY_DAY));
        helper.setText(R.id.tv_file_size, AppInfoUtils.formatFileSize(item.getFileLength()));
    }

}
