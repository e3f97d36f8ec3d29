/*
 * Observer for AudioTranscribeFragment, whose type picks one of two branches. Type 0 takes a
 * Boolean: on true it rescans the video at tempText and starts an asynchronous FFmpeg conversion
 * to MP3; on false it only dismisses loading. Other types take a result path, store it in
 * pendingTitle and start recordViewModel's asynchronous query.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.callback.ActionListener;
import app.callback.ApiResponseParser;
import app.click.ResponseMapper;
import com.arthenica.ffmpegkit.FFmpegKit;
import app.ui.ToastUtils;
import app.util.FileUtil;

import com.normeren.qswrite.R;

import java.io.File;

public final class ExtractAudioObserver implements Observer {

    public final int type;

    public final AudioTranscribeFragment fragment;

    public ExtractAudioObserver(AudioTranscribeFragment audioTranscribeFragment, int i) {
        this.type = i;
        this.fragment = audioTranscribeFragment;
    }

    /**
     * Wraps the path in double quotes so a path containing spaces stays one FFmpeg argument. If
     * the path already contains a double quote, it uses single quotes instead, e.g. a/b c.mp4
     * becomes "a/b c.mp4".
     */
    private static String quoteArgument(String path) {
        return path.indexOf('"') < 0 ? "\"" + path + "\"" : "'" + path + "'";
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        AudioTranscribeFragment audioTranscribeFragment = this.fragment;
        switch (i) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    if (FileUtil.fileExists(audioTranscribeFragment.tempText)) {
                        FileUtil.scanMediaFile(audioTranscribeFragment.activity, audioTranscribeFragment.tempText);
                    }
                    // tempText is the local video path that WatermarkObserver builds before the
                    // download.
                    String str = audioTranscribeFragment.tempText;
                    String name = new File(str).getName();
                    audioTranscribeFragment.accumulatedText = name;
                    // The extension is not stripped. For tempText ending in clip.mp4,
                    // accumulatedText is clip.mp4 and fullText is apiUrl + "/clip.mp4.mp3".
                    audioTranscribeFragment.fullText = audioTranscribeFragment.apiUrl + "/" + name + ".mp3";
                    audioTranscribeFragment.showToastOnActivity(audioTranscribeFragment.requireContext().getString(R.string.audio_pick));
                    // -y overwrites an existing output, -vn drops the video stream, and libmp3lame
                    // encodes the audio as MP3.
                    FFmpegKit.executeAsync(String.format(" -y -i %s -f mp3 -acodec libmp3lame -vn %s", quoteArgument(str), quoteArgument(audioTranscribeFragment.fullText)),
                            new ActionListener(14, audioTranscribeFragment), new ApiResponseParser(3), new ResponseMapper(4));
                    return;
                }
                // A false value means no conversion starts, so only the spinner is cleared.
                ToastUtils.dismissLoading();
                return;
            default:
                String str2 = (String) obj;
                // Only a non-empty path is stored in pendingTitle and queried.
                if (!TextUtils.isEmpty(str2)) {
                    audioTranscribeFragment.pendingTitle = str2;
                    audioTranscribeFragment.recordViewModel.queryAsync(audioTranscribeFragment, str2);
                    return;
                } else {
                    audioTranscribeFragment.showToastOnFragment("文案提取失败，请稍后重试");
                    ToastUtils.dismissLoading();
                    return;
                }
        }
    }
}
