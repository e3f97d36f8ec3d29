package app.callback;

import java.util.ArrayList;

import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.mvvm.model.AudioFileBean;

import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;

/**
 * Runs on the worker thread: starts the NUI file transcription of the extracted mp3 and keeps the
 * task id, as MultiTaskRunnable kind 2 does for local audio. Kind 4 is AudioPickFragment, kind 5
 * AudioTranscribeFragment.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final AudioFileBean bean;

    public CallbackTask(int kind, Object target, AudioFileBean bean) {
        this.kind = kind;
        this.target = target;
        this.bean = bean;
    }

    @Override
    public final void run() {
        NativeNui nui;
        String params;
        ArrayList taskIds;
        if (kind == 4) {
            AudioPickFragment fragment = (AudioPickFragment) target;
            nui = fragment.nativeNui;
            params = fragment.buildParamsJson(bean);
            taskIds = fragment.selectedItems;
        } else {
            AudioTranscribeFragment fragment = (AudioTranscribeFragment) target;
            nui = fragment.nativeNui;
            params = fragment.buildParamsJson(bean);
            taskIds = fragment.selectedItems;
        }
        synchronized (taskIds) {
            taskIds.clear();
            byte[] taskId = new byte[32];
            nui.startFileTranscriber(params, taskId);
            taskIds.add(new String(taskId));
        }
    }
}
