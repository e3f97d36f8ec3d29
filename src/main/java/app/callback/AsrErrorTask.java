package app.callback;

import com.alibaba.idst.nui.AsrResult;

import app.article.AudioFileFragment;

/**
 * Posted to the main thread when a local-audio transcription fails: shows the message for the
 * failure's status code.
 */
public final class AsrErrorTask implements Runnable {
    public final int kind;
    public final AudioFileFragment fragment;
    public final AsrResult result;

    public AsrErrorTask(int kind, AudioFileFragment fragment, AsrResult result) {
        this.kind = kind;
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        AudioFileFragment.showAsrError(fragment, result);
    }
}
