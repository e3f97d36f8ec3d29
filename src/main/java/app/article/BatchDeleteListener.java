/*
 * Handles two events for ImportAudioFragment: the Boolean result of the background audio scan, and
 * a tap on a row of the audio list. The scan result hides the loading view and, when true, rebinds
 * the adapter to the fragment's full audioFiles list. A row tap measures the clip and, if its
 * length is in range, returns the chosen file as JSON to the hosting activity and closes it.
 */
package app.article;

import android.content.Intent;
import android.view.View;

import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import app.util.AppInfoUtils;

import app.databinding.FragmentImportFileBinding;
import io.reactivex.functions.Consumer;

public final class BatchDeleteListener implements Consumer<Object>, OnItemClickListener {
    public final ImportAudioFragment fragment;

    @Override
    public final void accept(Object obj) {
        ImportAudioFragment fragment = this.fragment;
        // The cast assumes the scan emits only Boolean values. On false the loading view still
        // hides, and the adapter keeps whatever list it already shows.
        Boolean bool = (Boolean) obj;
        ((FragmentImportFileBinding) fragment.binding).loadingView.setVisibility(View.GONE);
        if (bool.booleanValue()) {
            fragment.adapter.setNewInstance(fragment.audioFiles);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ImportAudioFragment fragment = this.fragment;
        // An empty list or an out-of-range position ends the tap with no effect.
        if (fragment.audioFiles.size() != 0 && position >= 0 && position < fragment.audioFiles.size()) {
            AudioFileBean audioFileBean = (AudioFileBean) baseQuickAdapter.getData().get(position);
            fragment.selectedAudio = audioFileBean;
            if (audioFileBean != null) {
                // 时长，单位秒
                int duration = AppInfoUtils.getAudioDuration(audioFileBean.getFilePath()) / 1000;
                // The measured length is divided by 1000 with integer division, so 90500 gives 90
                // and anything under 1000 gives 0, which is rejected here. The upper limit of 7200
                // seconds is two hours, and a clip of exactly 7200 is still accepted.
                if (duration <= 0) {
                    fragment.showToastOnFragment("音频时长过短，不能识别");
                } else if (duration > 7200) {
                    fragment.showToastOnFragment("导入音频时长不能超过2小时");
                } else {
                    // Only an accepted clip gets its duration stored, so the JSON sent back always
                    // carries a duration in seconds between 1 and 7200.
                    fragment.selectedAudio.setFileDuration(duration);
                    ImportAudioFragment.Callback callback = fragment.callback;
                    if (callback != null) {
                        AudioFileBean selected = fragment.selectedAudio;
                        // The callback is cast to ImportAudioActivity, so any other implementation
                        // of Callback would throw ClassCastException here.
                        ImportAudioActivity importAudioActivity = (ImportAudioActivity) callback;
                        Intent intent = new Intent();
                        intent.putExtra("audioFileBeanStr", new Gson().toJson(selected));
                        // The result carries code 401 and the Gson-serialized bean under
                        // audioFileBeanStr. finish() then returns control to the caller.
                        importAudioActivity.setResult(401, intent);
                        importAudioActivity.finish();
                    }
                }
            }
        }
    }

    public BatchDeleteListener(ImportAudioFragment importAudioFragment) {
        this.fragment = importAudioFragment;
    }
}
