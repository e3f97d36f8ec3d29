/*
 * Turns audio into text through the native NUI file-transcription engine and opens
 * CreateResultActivity with the result as an article. Its view is a text-input screen that
 * createBinding inflates by hand. LiveData from the activity-scoped MainViewModel and the
 * fragment-scoped AudioViewModel is handled by RecognizeObserver, WatermarkObserver and
 * ExtractAudioObserver, each instance told apart by a type code. Engine events arrive through
 * onFileTransEventCallback and are posted to the main thread. A background HandlerThread exists
 * only when the Ali speech preference is on, and onDestroyView stops it and releases the engine.
 */
package app.article;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.binding.ContinueInputBinding;
import app.callback.ClickHandler;
import app.callback.MultiTaskRunnable;
import app.callback.ReleaseRunnable;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.request.AudioViewModel;
import app.request.MainViewModel;
import app.ui.ToastUtils;
import app.util.FileUtil;
import app.util.PreferenceStore;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.AudioToTextBean;
import com.normeren.qswrite.mvvm.model.FlashResultBean;
import com.normeren.qswrite.mvvm.model.SentencesBean;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class AudioTranscribeFragment extends PermissionFragment implements INativeFileTransCallback {
    public static final String TAG = AudioTranscribeFragment.class.getSimpleName();
    public String accumulatedText;
    public AudioViewModel recordViewModel;
    public String appKey = FileUtil.videoDir;
    public String apiUrl = FileUtil.audioDir;
    public MainViewModel flashViewModel;
    public Handler processHandler;
    public HandlerThread processThread;
    public String fullText;
    public boolean isRecording;
    public boolean isTranscribing;
    public NativeNui nativeNui = new NativeNui();
    public String outputPath;
    public String pendingPath;
    public String pendingTitle;
    public String resultPath;
    public int retryCount;
    public ArrayList selectedItems = new ArrayList<>();
    public String sourcePath;
    public String tempText;

    /**
     * Gson parses the raw asrResult JSON through the AudioToTextType token. Anything other than
     * status 20000000 with flash_result and its sentences present ends with only the loading toast
     * dismissed.
     */
    public static void showTranscribeResult(AudioTranscribeFragment audioTranscribeFragment, AsrResult asrResult) {
        ToastUtils.dismissLoading();
        Gson gson = new Gson();
        String str = asrResult.asrResult;
        AudioToTextType request = new AudioToTextType();
        AudioToTextBean typeAdapter = gson.fromJson(str, request.getType());
        if (typeAdapter != null && typeAdapter.getStatus() == 20000000) {
            FlashResultBean flashResultBean = typeAdapter.getFlash_result();
            if (flashResultBean != null) {
                List<SentencesBean> list = flashResultBean.getSentences();
                if (list != null) {
                    // Join the text of channel 0 only
                    StringBuilder sb = new StringBuilder();
                    for (SentencesBean sentencesBean : list) {
                        if (sentencesBean.getChannel_id() == 0) {
                            sb.append(sentencesBean.getText());
                        }
                    }
                    // Nothing opens when no channel-0 sentence had text.
                    if (sb.length() != 0) {
                        String sb2 = sb.toString();
                        // The article is capped at 20000 characters: a 30000-character transcript
                        // keeps only its first 20000.
                        if (sb2.length() > 20000) {
                            sb2 = sb2.substring(0, 20000);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "文案提取");
                        bundle.putString("article", sb2);
                        audioTranscribeFragment.launchActivityWithBundle(CreateResultActivity.class, bundle);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // ReleaseRunnable is queued on the processing thread only while a recording is
        // mid-transcription. processHandler is set only when initView made the thread, and
        // quitSafely below still lets this already-due message run.
        if (this.isRecording && this.isTranscribing) {
            this.processHandler.post(new ReleaseRunnable(5, this));
        }
        NativeNui nativeNui2 = this.nativeNui;
        if (nativeNui2 != null) {
            // The engine is released even when nothing was transcribed, since a NativeNui is
            // created with the field.
            nativeNui2.release();
        }
        if (this.processThread != null) {
            this.processThread.quitSafely();
        }
        super.onDestroyView();
    }

    @Override
    public final void initData() {
        ((ContinueInputBinding) this.binding).submitButton.setOnClickListener(new ClickHandler(27, this));
        ((ContinueInputBinding) this.binding).cancelButton.setOnClickListener(new ClickDispatcher(25, this));
    }

    @Override
    public final void initListener() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // MainViewModel is taken from the activity, so the same instance serves any caller using
        // that activity; AudioViewModel belongs to this fragment only.
        this.flashViewModel = new ViewModelProvider(requireActivity(), factory).get(MainViewModel.class);
        ViewModelProvider.NewInstanceFactory factory2 = new ViewModelProvider.NewInstanceFactory();
        this.recordViewModel = new ViewModelProvider(this, factory2).get(AudioViewModel.class);
        // Each observer class switches on its type code, so one class serves several fields; the
        // code given here picks the branch that handles that field.
        this.flashViewModel.nuiConfig.observe(this, new RecognizeObserver(this, 0));
        this.flashViewModel.watermark.observe(this, new WatermarkObserver(this, 0));
        this.flashViewModel.updateSuccess.observe(this, new ExtractAudioObserver(this, 0));
        this.flashViewModel.errorData.observe(this, new RecognizeObserver(this, 1));
        this.recordViewModel.uploadResult.observe(this, new WatermarkObserver(this, 1));
        this.recordViewModel.ossUrlResult.observe(this, new ExtractAudioObserver(this, 1));
        this.recordViewModel.asyncResult.observe(this, new RecognizeObserver(this, 2));
        this.recordViewModel.errorData.observe(this, new WatermarkObserver(this, 2));
    }

    @Override
    public final void initView() {
        // This uses flashViewModel, which initListener assigns, so initListener must have run
        // first. Without the Ali speech preference no thread or handler is made, and
        // processHandler stays null.
        if (PreferenceStore.isAliSpeech(this.activity)) {
            this.processThread = new HandlerThread("process_thread");
            this.processThread.start();
            this.processHandler = new Handler(this.processThread.getLooper());
            this.flashViewModel.loadNuiConfig(this);
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates content_input without attaching it, then checks each required child in turn.
        // The variable i tracks the id being checked, so the exception names the first missing
        // one. Example: if contentEdit and tvCount exist but tvHint is missing, the message names
        // tvHint.
        View inflate = layoutInflater.inflate(R.layout.content_input, viewGroup, false);
        int i = R.id.contentEdit;
        EditText editText = (EditText) app.view.ViewFinder.findChildViewById(R.id.contentEdit, inflate);
        if (editText != null) {
            i = R.id.tvCount;
            TextView textView = (TextView) app.view.ViewFinder.findChildViewById(R.id.tvCount, inflate);
            if (textView != null) {
                i = R.id.tvHint;
                TextView textView2 = (TextView) app.view.ViewFinder.findChildViewById(R.id.tvHint, inflate);
                if (textView2 != null) {
                    return new ContinueInputBinding((ConstraintLayout) inflate, editText, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i2, AsrResult asrResult, String str) {
        // Connected and uploaded events need no handling
        if (nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED && nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                // Clearing isTranscribing on a result or an error keeps onDestroyView from queuing
                // the release task. runOnUiThread moves the UI work onto the main thread whichever
                // thread delivers the event.
                this.isTranscribing = false;
                this.activity.runOnUiThread(new MultiTaskRunnable(4, this, asrResult));
            } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                this.isTranscribing = false;
                this.activity.runOnUiThread(new ResultTask(3, this, asrResult));
            }
        }
    }

    /**
     * Produces an object with file_path set to the bean's path and nls_config holding format mp3,
     * whatever the file is. If building throws, the stack trace is printed and the empty string is
     * logged and returned.
     */
    public final String buildParamsJson(AudioFileBean audioFileBean) {
        String filePath = audioFileBean.getFilePath();
        String str = "";
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("file_path", filePath);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("format", "mp3");
            jSONObject.put("nls_config", jSONObject2);
            str = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "dialog params: " + str);
        return str;
    }
}
