/*
 * Lets the user pick an audio file and sends it to the NUI file-transcription engine.
 * onActivityResult turns the picked file's JSON into an AudioFileBean and swaps the upload
 * placeholder for a file card. initListener binds two view models from the fragment's own store
 * and registers indexed observers. initView then starts a background HandlerThread and asks
 * asrViewModel to load the NUI config, which it does only when PreferenceStore.isAliSpeech is
 * true. onFileTransEventCallback clears isStart and hands final results or errors to the UI
 * thread, and onDestroyView releases the engine and stops the thread.
 */
package app.article;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBinding;

import app.callback.AsrErrorTask;
import app.callback.ClickHandler;
import app.callback.ReleaseTask;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.databinding.VideoInputBinding;
import app.request.AudioViewModel;
import app.request.MainViewModel;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.DateUtils;
import app.util.PreferenceStore;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.AudioToTextBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class AudioFileFragment extends PermissionFragment implements INativeFileTransCallback {
    public static final String TAG = AudioFileFragment.class.getSimpleName();
    public MainViewModel asrViewModel;
    public AudioFileBean audioFileBean;
    public AudioViewModel fileTransViewModel;
    /**
     * Created only in initView, and only when isAliSpeech is true; everything posted to it runs on
     * processThread.
     */
    public Handler processHandler;
    public HandlerThread processThread;
    public String modelPath;
    public String pendingPath;
    public String sessionId;
    /**
     * onDestroyView posts a release task only when isInit and isStart are both true; isStart is
     * cleared once the engine reports a final result or an error.
     */
    public boolean isInit = false;
    public boolean isStart = false;
    public NativeNui nui = new NativeNui();
    public ArrayList<String> results = new ArrayList<>();
    public int asrRetryCount = 0;

    // Shows the error message matching the status code of a failed transcription result.
    public static void showAsrError(AudioFileFragment fragment, AsrResult result) {
        // The loading dialog is dismissed first, so it disappears whichever message follows.
        ToastUtils.dismissLoading();
        // AudioToTextToken supplies Gson's target type. A null or empty asrResult makes Gson
        // return null, which takes the generic failure branch below.
        AudioToTextBean bean = (AudioToTextBean) new Gson().fromJson(result.asrResult, new AudioToTextToken().getType());
        if (bean != null) {
            // Three known status codes each get their own message; any other code gets the same
            // generic failure toast as an unparsable result.
            if (bean.getStatus() == 40000005) {
                fragment.showToastOnFragment("当前请求数量过多，请稍后重试");
            } else if (bean.getStatus() == 40270001) {
                fragment.showToastOnFragment("格式不支持");
            } else if (bean.getStatus() == 40270002) {
                fragment.showToastOnFragment("没有提取出有效文本");
            } else {
                fragment.showToastOnFragment("文案提取失败");
            }
        } else {
            fragment.showToastOnFragment("文案提取失败");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request 400 answered with result 401. Gson's result overwrites
        // audioFileBean even when it is null.
        if (requestCode == 400 && data != null && resultCode == 401) {
            String stringExtra = data.getStringExtra("audioFileBeanStr");
            if (!TextUtils.isEmpty(stringExtra)
                    && (this.audioFileBean = (AudioFileBean) new Gson().fromJson(stringExtra, AudioFileBean.class)) != null) {
                ((VideoInputBinding) this.binding).uploadLayout.setVisibility(View.GONE);
                ((VideoInputBinding) this.binding).fileLayout.setVisibility(View.VISIBLE);
                ((VideoInputBinding) this.binding).fileNameText.setText(this.audioFileBean.getFileName());
                ((VideoInputBinding) this.binding).fileDateText.setText(DateUtils.format(this.audioFileBean.getFileDate(), DateUtils.Pattern.ONLY_MINUTE));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The release runs on processThread, not the main thread. Because quitSafely below still
        // handles messages that are already due, the posted task runs before the looper stops.
        if (this.isInit && this.isStart) {
            this.processHandler.post(new ReleaseTask(2, this));
        }
        NativeNui nativeNui = this.nui;
        if (nativeNui != null) {
            nativeNui.release();
        }
        HandlerThread handlerThread = this.processThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            // Cleared so a later destroy skips the quit; if the view is recreated, initView starts
            // a fresh thread.
            this.processThread = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void initData() {
        ((VideoInputBinding) this.binding).uploadLayout.setOnClickListener(new ActionClickListener(23, this));
        ((VideoInputBinding) this.binding).actionView.setOnClickListener(new ClickHandler(23, this));
        ((VideoInputBinding) this.binding).clearView.setOnClickListener(new ClickDispatcher(21, this));
    }

    @Override
    public final void initListener() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // NewInstanceFactory builds each model through its no-argument constructor. Both models
        // are kept in this fragment's own ViewModelStore.
        this.asrViewModel = new ViewModelProvider(store, factory).get(MainViewModel.class);
        ViewModelProvider.NewInstanceFactory factory2 = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store2 = getViewModelStore();
        this.fileTransViewModel = new ViewModelProvider(store2, factory2).get(AudioViewModel.class);
        // Each observer's index picks the branch it runs. Observing with this fragment as owner
        // stops delivery once the fragment's lifecycle is destroyed.
        this.asrViewModel.nuiConfig.observe(this, new NuiObserver(this, 0));
        this.asrViewModel.errorData.observe(this, new TextObserver(this, 0));
        this.asrViewModel.loadingData.observe(this, new ProcessStateObserver(this, 0));
        this.fileTransViewModel.uploadResult.observe(this, new NuiObserver(this, 1));
        this.fileTransViewModel.ossUrlResult.observe(this, new TextObserver(this, 1));
        this.fileTransViewModel.asyncResult.observe(this, new ProcessStateObserver(this, 1));
        this.fileTransViewModel.errorData.observe(this, new NuiObserver(this, 2));
    }

    @Override
    public final void initView() {
        // Uses asrViewModel, so initListener must already have run.
        if (PreferenceStore.isAliSpeech(this.activity)) {
            HandlerThread handlerThread = new HandlerThread("process_thread");
            this.processThread = handlerThread;
            handlerThread.start();
            // Binding the Handler to the thread's looper makes every posted runnable run on
            // process_thread.
            this.processHandler = new Handler(this.processThread.getLooper());
            this.asrViewModel.loadNuiConfig(this);
        }
    }

    public final String buildParams(AudioFileBean bean) {
        String filePath = bean.getFilePath();
        String fileName = bean.getFileName();
        String jSONObject;
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("file_path", filePath);
            JSONObject jSONObject3 = new JSONObject();
            // The first matching check wins. A name for which only isMp3 is true gives
            // {"file_path":"<path>","nls_config":{"format":"mp3"}}; if no check matches,
            // nls_config stays an empty object.
            if (AppInfoUtils.isAac(fileName)) {
                jSONObject3.put("format", "aac");
            } else if (AppInfoUtils.isMp3(fileName)) {
                jSONObject3.put("format", "mp3");
            } else if (AppInfoUtils.isOpus(fileName)) {
                jSONObject3.put("format", "opus");
            } else if (AppInfoUtils.isWav(fileName)) {
                jSONObject3.put("format", "wav");
            }
            jSONObject2.put("nls_config", jSONObject3);
            jSONObject = jSONObject2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure, callers receive an empty string, not a partial object.
            jSONObject = "";
        }
        Log.i(TAG, "dialog params: " + jSONObject);
        return jSONObject;
    }

    @Override
    public final void onFileTransEventCallback(Constants.NuiEvent asrEvent, int asrRet, int ifFinish, AsrResult asrResult, String taskId) {
        Constants.NuiEvent nuiEvent = Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED;
        // Connection and upload events are progress only and are ignored; only the final result
        // and the error event change state.
        if (asrEvent != nuiEvent && asrEvent != Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            if (asrEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                // isStart is cleared before the hand-off, so a later onDestroyView no longer posts
                // a release for a task that has already finished.
                this.isStart = false;
                this.activity.runOnUiThread(new ResultTask(0, this, asrResult));
            } else if (asrEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                this.isStart = false;
                this.activity.runOnUiThread(new AsrErrorTask(3, this, asrResult));
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return VideoInputBinding.inflate(inflater, container);
    }
}
