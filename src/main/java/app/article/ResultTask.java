/*
 * A Runnable that does one of several result-handling jobs, chosen by the type given at
 * construction; target and payload are cast to whatever that type expects. Types 0, 1 and 3 parse
 * an AsrResult's JSON into AudioToTextBean with Gson. Type 0 joins the channel-0 sentence texts
 * and opens CreateResultActivity, while types 1 and 3 map the bean's status to a toast. Types 2
 * and 4 check an FFmpegSession's return code and validate the output file's size and duration.
 * Depending on PreferenceStore.isAliSpeech, they then post a CallbackTask or upload the file
 * through recordViewModel.uploadMp3. Type 5 forwards to ReplyStreamListener.handleEvent, and any
 * other type runs MultiTaskRunnable(6, …); if type and objects do not match, a ClassCastException
 * is thrown.
 */
package app.article;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackTask;
import app.callback.MultiTaskRunnable;
import app.request.ReplyStreamListener;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.FileUtil;
import app.util.PreferenceStore;

import com.alibaba.idst.nui.AsrResult;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.AudioToTextBean;
import com.normeren.qswrite.mvvm.model.FlashResultBean;
import com.normeren.qswrite.mvvm.model.SentencesBean;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

public final class ResultTask
    implements Runnable
{
    /**
     * Selects the case in run(), and so also the runtime types expected for target and payload.
     */
    public final int type;
    /**
     * Receives the result: a fragment for types 0 to 4, a ReplyStreamListener for 5, or a
     * RecyclerView.LayoutManager otherwise.
     */
    public final Object target;
    /**
     * The result itself: an AsrResult, an FFmpegSession, a String, or a BaseLoadMoreModule,
     * depending on type.
     */
    public final Object payload;

    public ResultTask(int i, Object obj, Object obj1)
    {
        type = i;
        target = obj;
        payload = obj1;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
        case 0:
        {
            AudioFileFragment fragment = (AudioFileFragment)target;
            AsrResult result = (AsrResult)payload;
            // Loading is dismissed before parsing, so every later exit, including a silent return,
            // leaves no spinner.
            ToastUtils.dismissLoading();
            AudioToTextBean bean = (AudioToTextBean)new Gson().fromJson(result.asrResult, new AudioToTextToken().getType());
            // Only this exact status continues; any other status, or a null bean, returns with no
            // toast.
            if (bean != null && bean.getStatus() == 20000000)
            {
                FlashResultBean flashResult = bean.getFlash_result();
                if (flashResult != null)
                {
                    List<SentencesBean> sentences = flashResult.getSentences();
                    if (sentences != null)
                    {
                        StringBuilder stringbuilder = new StringBuilder();
                        for (SentencesBean sentence : sentences)
                        {
                            // only the first channel is collected
                            if (sentence.getChannel_id() == 0)
                            {
                                // Texts are appended with no separator between sentences.
                                stringbuilder.append(sentence.getText());
                            }
                        }
                        // Nothing opens when no channel-0 sentence had text.
                        if (stringbuilder.length() != 0)
                        {
                            String text = stringbuilder.toString();
                            // The text is capped at 20000 characters; for example, a
                            // 30000-character join keeps only its first 20000.
                            if (text.length() > 20000)
                            {
                                text = text.substring(0, 20000);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "\u6587\u6848\u63d0\u53d6");
                            bundle.putString("article", text);
                            fragment.openActivity(CreateResultActivity.class, bundle);
                        }
                    }
                }
            }
            return;
        }

        case 1:
        {
            AudioPickFragment fragment = (AudioPickFragment)target;
            AsrResult result = (AsrResult)payload;
            ToastUtils.dismissLoading();
            // TranscribeTypeToken supplies the target type, and the cast expects the result to be
            // an AudioToTextBean.
            AudioToTextBean bean = (AudioToTextBean)new Gson().fromJson(result.asrResult, new TranscribeTypeToken().getType());
            if (bean == null)
            {
                fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
                return;
            }
            // Three specific statuses get their own messages; any other status falls through to
            // the generic toast below.
            if (bean.getStatus() == 40000005)
            {
                fragment.showToast("\u5f53\u524d\u8bf7\u6c42\u6570\u91cf\u8fc7\u591a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            if (bean.getStatus() == 40270001)
            {
                fragment.showToast("\u683c\u5f0f\u4e0d\u652f\u6301");
                return;
            }
            if (bean.getStatus() == 40270002)
            {
                fragment.showToast("\u6ca1\u6709\u63d0\u53d6\u51fa\u6709\u6548\u6587\u672c");
                return;
            }
            // No path in this case opens a result screen; each one ends with a toast.
            fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
            return;
        }

        case 2:
        {
            AudioPickFragment fragment = (AudioPickFragment)target;
            FFmpegSession session = (FFmpegSession)payload;
            ToastUtils.dismissLoading();
            ReturnCode code = session.getReturnCode();
            // A value of 0 is ffmpeg-kit's success code; only then is the output file examined.
            if (code != null && code.getValue() == 0)
            {
                try
                {
                    // If the output file is missing, the case returns without a toast, and loading
                    // is already dismissed.
                    if (FileUtil.fileExists(fragment.tempText))
                    {
                        File file = new File(fragment.tempText);
                        // 104857600 bytes is 100 × 1024 × 1024, so larger files are rejected
                        // before their duration is read.
                        if (file.length() > 104857600L)
                        {
                            fragment.showToast("\u8be5\u89c6\u9891\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc7100M");
                            return;
                        }
                        // Integer division truncates: a raw value of 7200999 gives 7200 and passes
                        // the checks below, while 7201000 gives 7201 and is rejected.
                        int duration = AppInfoUtils.getMediaDuration(file.getPath()) / 1000;
                        if (duration <= 0)
                        {
                            fragment.showToast("\u8be5\u89c6\u9891\u4e0d\u80fd\u8bc6\u522b");
                            return;
                        }
                        if (duration > 7200)
                        {
                            fragment.showToast("\u8bc6\u522b\u89c6\u9891\u65f6\u957f\u4e0d\u80fd\u8d85\u8fc72\u5c0f\u65f6");
                            return;
                        }
                        FileUtil.scanMediaFile(fragment.context, fragment.tempText);
                        AudioFileBean bean = new AudioFileBean(file.getName(), file.getPath(), duration, file.length(), file.lastModified());
                        // If true, isTranscribing is set and CallbackTask(4, …) is posted to
                        // processHandler. If false, retryCount is reset and the file path is
                        // uploaded.
                        if (PreferenceStore.isAliSpeech(fragment.context))
                        {
                            fragment.showLoading("\u6587\u6848\u8bc6\u522b\u4e2d...");
                            fragment.isTranscribing = true;
                            fragment.processHandler.post(new CallbackTask(4, fragment, bean));
                            return;
                        } else
                        {
                            fragment.retryCount = 0;
                            String filePath = bean.getFilePath();
                            fragment.showLoading("\u97f3\u9891\u4e0a\u4f20\u4e2d...");
                            fragment.recordViewModel.uploadMp3(fragment, filePath);
                            return;
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Any exception during the checks or the dispatch dismisses loading again and
                    // shows the generic failure toast.
                    ToastUtils.dismissLoading();
                    fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
                }
                return;
            }
            // 255 is ffmpeg-kit's cancel code and gets a short toast; any other failure appends
            // the session output to its toast.
            if (code != null && code.getValue() == 255)
            {
                fragment.showToast("\u5df2\u53d6\u6d88");
                return;
            } else
            {
                fragment.showToast("\u89c6\u9891\u63d0\u53d6\u5931\u8d25\uff1a" + session.getOutput());
                return;
            }
        }

        case 3:
        {
            // Same status handling as case 1, for AudioTranscribeFragment, with SentenceAudioType
            // as the Gson target type.
            AudioTranscribeFragment fragment = (AudioTranscribeFragment)target;
            AsrResult result = (AsrResult)payload;
            ToastUtils.dismissLoading();
            AudioToTextBean bean = (AudioToTextBean)new Gson().fromJson(result.asrResult, new SentenceAudioType().getType());
            if (bean == null)
            {
                fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
                return;
            }
            if (bean.getStatus() == 40000005)
            {
                fragment.showToast("\u5f53\u524d\u8bf7\u6c42\u6570\u91cf\u8fc7\u591a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            if (bean.getStatus() == 40270001)
            {
                fragment.showToast("\u683c\u5f0f\u4e0d\u652f\u6301");
                return;
            }
            if (bean.getStatus() == 40270002)
            {
                fragment.showToast("\u6ca1\u6709\u63d0\u53d6\u51fa\u6709\u6548\u6587\u672c");
                return;
            }
            fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
            return;
        }

        case 4:
        {
            // Same flow as case 2, for AudioTranscribeFragment: it reads fullText instead of
            // tempText and posts CallbackTask(5, …) on the isAliSpeech path.
            AudioTranscribeFragment fragment = (AudioTranscribeFragment)target;
            FFmpegSession session = (FFmpegSession)payload;
            ToastUtils.dismissLoading();
            ReturnCode code = session.getReturnCode();
            if (code != null && code.getValue() == 0)
            {
                try
                {
                    if (FileUtil.fileExists(fragment.fullText))
                    {
                        File file = new File(fragment.fullText);
                        if (file.length() > 104857600L)
                        {
                            fragment.showToast("\u8be5\u89c6\u9891\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc7100M");
                            return;
                        }
                        int duration = AppInfoUtils.getMediaDuration(file.getPath()) / 1000;
                        if (duration <= 0)
                        {
                            fragment.showToast("\u8be5\u89c6\u9891\u4e0d\u80fd\u8bc6\u522b");
                            return;
                        }
                        if (duration > 7200)
                        {
                            fragment.showToast("\u8bc6\u522b\u89c6\u9891\u65f6\u957f\u4e0d\u80fd\u8d85\u8fc72\u5c0f\u65f6");
                            return;
                        }
                        FileUtil.scanMediaFile(fragment.context, fragment.fullText);
                        AudioFileBean bean = new AudioFileBean(file.getName(), file.getPath(), duration, file.length(), file.lastModified());
                        if (PreferenceStore.isAliSpeech(fragment.context))
                        {
                            fragment.showLoading("\u6587\u6848\u8bc6\u522b\u4e2d...");
                            fragment.isTranscribing = true;
                            fragment.processHandler.post(new CallbackTask(5, fragment, bean));
                            return;
                        } else
                        {
                            fragment.retryCount = 0;
                            String filePath = bean.getFilePath();
                            fragment.showLoading("\u97f3\u9891\u4e0a\u4f20\u4e2d...");
                            fragment.recordViewModel.uploadMp3(fragment, filePath);
                            return;
                        }
                    }
                }
                catch (Exception exception1)
                {
                    ToastUtils.dismissLoading();
                    fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25");
                }
                return;
            }
            if (code != null && code.getValue() == 255)
            {
                fragment.showToast("\u5df2\u53d6\u6d88");
                return;
            } else
            {
                fragment.showToast("\u89c6\u9891\u63d0\u53d6\u5931\u8d25\uff1a" + session.getOutput());
                return;
            }
        }

        case 5:
            // Forwards the String payload unchanged; unlike the other cases, loading is not
            // dismissed here.
            ReplyStreamListener.handleEvent((ReplyStreamListener)target, (String)payload);
            return;

        default:
            // Any type above 5 reuses MultiTaskRunnable with selector 6, passing payload first and
            // target second.
            new MultiTaskRunnable(6, (BaseLoadMoreModule)payload, (RecyclerView.LayoutManager)target).run();
            return;
        }
    }
}
