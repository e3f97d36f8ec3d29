/*
 * Stops a screen's running file transcriptions. By kind it takes one fragment's running flag,
 * engine and list of task ids, clears the flag, then calls the engine's cancel once per id. The id
 * list is copied under its own lock and the cancels run from that copy, so the lock is not held
 * during engine calls.
 */
package app.callback;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.idst.nui.NativeNui;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;

/**
 * Posted to an extraction screen's worker thread when the view goes away while a file
 * transcription runs: cancels every task id the screen started. Kind 2 is AudioFileFragment,
 * kind 3 AudioPickFragment, kind 5 AudioTranscribeFragment.
 */
public class ReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        NativeNui nui;
        List<?> taskIds;
        // Any kind other than 2 or 3 lands in default and is cast to AudioTranscribeFragment, so a
        // target of another type throws ClassCastException.
        switch (kind) {
            case 2: {
                AudioFileFragment fragment = (AudioFileFragment) target;
                fragment.isStart = false;
                nui = fragment.nui;
                taskIds = fragment.results;
                break;
            }
            case 3: {
                AudioPickFragment fragment = (AudioPickFragment) target;
                fragment.isTranscribing = false;
                nui = fragment.nativeNui;
                taskIds = fragment.selectedItems;
                break;
            }
            default: {
                AudioTranscribeFragment fragment = (AudioTranscribeFragment) target;
                fragment.isTranscribing = false;
                nui = fragment.nativeNui;
                taskIds = fragment.selectedItems;
                break;
            }
        }
        List<Object> ids;
        synchronized (taskIds) {
            ids = new ArrayList<Object>(taskIds);
        }
        for (Object id : ids) {
            // String.valueOf gives the engine text ids, e.g. Integer 7 becomes "7".
            nui.cancelFileTranscriber(String.valueOf(id));
        }
    }
}
