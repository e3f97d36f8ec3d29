/*
 * Binds audio files to layout_import_audio_item rows. Each row shows the name, the date formatted
 * with ONLY_DAY, the size from AppInfoUtils.formatFileSize, and a playback indicator chosen by
 * playStatus.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppInfoUtils;
import app.util.DateUtils;

/**
 * Des:导入音频适配器
 */
public class ImportAudioAdapter extends BaseQuickAdapter<AudioFileBean, BaseViewHolder> {

    public ImportAudioAdapter() {
        super(R.layout.layout_import_audio_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, AudioFileBean item) {
        // An empty or null name is written as "" so that a reused row does not keep the previous
        // file name.
        if (!TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.tv_file_name, item.getFileName());
        } else {
            helper.setText(R.id.tv_file_name, "");
        }
        helper.setText(R.id.tv_file_time, DateUtils.format(item.getFileDate(), DateUtils.Pattern.ONLY_DAY));
        helper.setText(R.id.tv_file_size, AppInfoUtils.formatFileSize(item.getFileLength()));
        // playStatus 1 makes iv_status INVISIBLE, which keeps its space, and shows the spin_kit
        // spinner. 2 shows icon_play. Any other value, such as 0, shows icon_stop. Every branch
        // sets both views because rows are reused.
        if (item.getPlayStatus() == 1) {
            helper.getView(R.id.iv_status).setVisibility(View.INVISIBLE);
            helper.getView(R.id.spin_kit).setVisibility(View.VISIBLE);
        } else if (item.getPlayStatus() == 2) {
            helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.spin_kit).setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_play);
        } else {
            helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.spin_kit).setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_stop);
        }

    }

}
