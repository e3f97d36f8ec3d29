/*
 * Lets the user pick a video file, turns its speech into text, and opens CreateResultActivity with
 * that text as an article. A file comes in through onActivityResult, from the system picker on
 * newer Android or an in-app picker otherwise, and showSelectedFile records it in currentFilePath
 * and shows it. Results reach the fragment two ways: the native NUI file-transcription callback,
 * parsed by showTranscribeResult, and LiveData on the activity-scoped MainViewModel and the
 * fragment-scoped AudioViewModel. That LiveData is handled by observer classes keyed by type code.
 * A background HandlerThread exists only when the Ali speech preference is on; onDestroyView stops
 * it and releases the NUI engine.
 */
package app.article;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.binding.VideoInputBinding;
import app.callback.ClickHandler;
import app.callback.DismissRunnable;
import app.callback.MultiTaskRunnable;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.request.AudioViewModel;
import app.request.MainViewModel;
import app.ui.ToastUtils;
import app.util.DateUtils;
import app.util.FileUtil;
import app.util.MediaUtils;
import app.util.PreferenceStore;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.AudioToTextBean;
import com.normeren.qswrite.mvvm.model.FlashResultBean;
import com.normeren.qswrite.mvvm.model.SentencesBean;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AudioPickFragment extends PermissionFragment implements INativeFileTransCallback {
    public static final String TAG = AudioPickFragment.class.getSimpleName();
    public String apiKey;
    public String apiUrl;
    public String appKey = FileUtil.audioDir;
    public AudioViewModel recordViewModel;
    public Handler processHandler;
    public HandlerThread processThread;
    public boolean isRecording;
    public boolean isTranscribing;
    public NativeNui nativeNui = new NativeNui();
    public String currentFilePath;
    public String selectedPath;
    public String sourcePath;
    public String tempText;
    /**
     * Poll counter read and incremented by ExtractObserver; polling stops once it reaches 72.
     */
    public int retryCount;
    public ArrayList selectedItems = new ArrayList<>();
    public MainViewModel viewModel;

    /**
     * Gson parses the raw asrResult JSON through the FileAudioTextType token. The method goes on
     * only when status is 20000000 and both flash_result and its sentence list are present; in
     * every other case the loading toast is dismissed and nothing else happens.
     */
    public static void showTranscribeResult(AudioPickFragment audioPickFragment, AsrResult asrResult) {
        ToastUtils.dismissLoading();
        Gson gson = new Gson();
        String str = asrResult.asrResult;
        FileAudioTextType request = new FileAudioTextType();
        Type type = request.getType();
        AudioToTextBean typeAdapter = gson.fromJson(str, type);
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
                    // Nothing is launched when no channel-0 sentence had text, so the user sees
                    // only the loading toast disappear.
                    if (sb.length() != 0) {
                        String sb2 = sb.toString();
                        // Caps the article at 20000 characters: a 25000-character transcript
                        // passes on only its first 20000.
                        if (sb2.length() > 20000) {
                            sb2 = sb2.substring(0, 20000);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "文案提取");
                        bundle.putString("article", sb2);
                        audioPickFragment.launchActivityWithBundle(CreateResultActivity.class, bundle);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // DismissRunnable is queued on the processing thread only while a recording is still being
        // transcribed. processHandler is set only when initView created the thread. quitSafely
        // below still delivers this already-due message before the looper stops.
        if (this.isRecording && this.isTranscribing) {
            this.processHandler.post(new DismissRunnable(3, this));
        }
        NativeNui nativeNui2 = this.nativeNui;
        if (nativeNui2 != null) {
            // The engine is released even if no transcription ran, because a NativeNui is created
            // along with the field.
            nativeNui2.release();
        }
        if (this.processThread != null) {
            this.processThread.quitSafely();
        }
        super.onDestroyView();
    }

    @Override
    public final void initData() {
        ((VideoInputBinding) this.binding).pickArea.setOnClickListener(new ClickDispatcher(23, this));
        ((VideoInputBinding) this.binding).clearButton.setOnClickListener(new ActionClickListener(25, this));
        ((VideoInputBinding) this.binding).startButton.setOnClickListener(new ClickHandler(25, this));
    }

    @Override
    public final void initListener() {
        // MainViewModel is scoped to the activity, so any caller using the same activity gets the
        // same instance; AudioViewModel is scoped to this fragment alone.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        this.viewModel = new ViewModelProvider(requireActivity(), factory).get(MainViewModel.class);
        ViewModelProvider.NewInstanceFactory factory2 = new ViewModelProvider.NewInstanceFactory();
        this.recordViewModel = new ViewModelProvider(this, factory2).get(AudioViewModel.class);
        // ExtractObserver type 1 on asyncResult drives the poll loop. Type 0 on loadingData only
        // cancels the toast.
        this.viewModel.nuiConfig.observe(this, new NuiFlowObserver(this, 0));
        // Each observer class switches on its type code, so one class serves several LiveData
        // fields; the code passed here decides which branch handles that field.
        this.viewModel.errorData.observe(this, new AsrObserver(this, 0));
        this.viewModel.loadingData.observe(this, new ExtractObserver(this, 0));
        this.recordViewModel.uploadResult.observe(this, new NuiFlowObserver(this, 1));
        this.recordViewModel.ossUrlResult.observe(this, new AsrObserver(this, 1));
        this.recordViewModel.asyncResult.observe(this, new ExtractObserver(this, 1));
        this.recordViewModel.errorData.observe(this, new NuiFlowObserver(this, 2));
    }

    @Override
    public final void initView() {
        // This setup uses viewModel, which initListener assigns, so initListener must have run
        // first. Without the Ali speech preference no thread or handler is made, and
        // processHandler stays null.
        if (PreferenceStore.isAliSpeech(this.activity)) {
            this.processThread = new HandlerThread("process_thread");
            this.processThread.start();
            this.processHandler = new Handler(this.processThread.getLooper());
            this.viewModel.loadNuiConfig(this);
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return VideoInputBinding.inflate(layoutInflater, viewGroup);
    }

    public final void pickVideo() {
        // Android 13+ uses the system picker, older versions the in-app one
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            intent.setType("video/*");
            // Request code 800 is matched in onActivityResult, which copies the returned content
            // Uri into a file.
            startActivityForResult(intent, 800);
            return;
        }
        // The in-app picker shows three columns, allows one video at a time, offers video types
        // only and no camera capture; its result returns under request code 300.
        Matisse engine = Matisse.from(this);
        Set<MimeType> set = MimeType.ofVideo();
        SelectionCreator picker = engine.choose(set);
        picker.spanCount(3);
        picker.maxSelectable(1);
        picker.restrictOrientation(1);
        GlideEngine loader = new GlideEngine();
        picker.imageEngine(loader);
        picker.thumbnailScale(0.85f);
        picker.showSingleMediaType(true);
        picker.countable(false);
        picker.capture(false);
        picker.forResult(300);
    }

    @Override
    public final void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i2, AsrResult asrResult, String str) {
        // Connected and uploaded events need no handling
        if (nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED && nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                // Clearing isTranscribing on a result or an error stops onDestroyView from queuing
                // the dismiss task. The UI work is posted with runOnUiThread, so it runs on the
                // main thread whichever thread delivers the event.
                this.isTranscribing = false;
                this.activity.runOnUiThread(new MultiTaskRunnable(3, this, asrResult));
            } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                this.isTranscribing = false;
                this.activity.runOnUiThread(new ResultTask(1, this, asrResult));
            }
        }
    }

    /**
     * Builds the file-transcription parameters: an object with file_path set to the file's path
     * and nls_config holding format mp3, whatever kind of file it is. If building throws, the
     * stack trace is printed and the empty string is logged and returned.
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

    /**
     * Stores the path in currentFilePath and swaps the pick area for a file card showing the file
     * name and its last-modified time to the minute.
     */
    public final void showSelectedFile(String str) {
        this.currentFilePath = str;
        File file = new File(str);
        ((VideoInputBinding) this.binding).pickArea.setVisibility(View.GONE);
        ((VideoInputBinding) this.binding).fileInfoLayout.setVisibility(View.VISIBLE);
        ((VideoInputBinding) this.binding).fileNameView.setText(file.getName());
        ((VideoInputBinding) this.binding).fileTimeView.setText(DateUtils.format(file.lastModified(), DateUtils.Pattern.ONLY_MINUTE));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request 800 (the system picker) yields a content Uri that MediaUtils copies to a local
        // file path. Request 300 (the in-app picker) returns paths directly under
        // extra_result_selection_path, and only the first is used. An empty path is ignored,
        // leaving the pick area visible.
        if (i != 300) {
            if (i == 800 && intent != null) {
                String copyUriToFile = MediaUtils.copyUriToFile(this.activity, intent.getData());
                if (!TextUtils.isEmpty(copyUriToFile)) {
                    showSelectedFile(copyUriToFile);
                }
            }
        } else if (intent != null) {
            List<String> stringArrayListExtra = intent.getStringArrayListExtra("extra_result_selection_path");
            if (stringArrayListExtra.size() > 0) {
                String str = stringArrayListExtra.get(0);
                if (!TextUtils.isEmpty(str)) {
                    showSelectedFile(str);
                }
            }
        }
    }
}
