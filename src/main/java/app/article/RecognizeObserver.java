/*
 * Observer for AudioTranscribeFragment, whose type picks one of three branches. Type 0 initialises
 * nativeNui from a NuiResponse, storing the token in sourcePath and the app key in pendingPath.
 * Type 1 shows an ErrorBean message. Other types handle an AsyncProcessResponse while polling a
 * server-side transcription job. State "0" schedules another round until retryCount reaches 72.
 * State "2" opens CreateResultActivity with the text, and any other state, or a null response,
 * ends with a failure toast.
 */
package app.article;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.click.ActionDispatcher;
import app.click.ResponseMapper;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.NuiResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class RecognizeObserver implements Observer {

    public final int type;

    public final AudioTranscribeFragment fragment;

    public RecognizeObserver(AudioTranscribeFragment audioTranscribeFragment, int i) {
        this.type = i;
        this.fragment = audioTranscribeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i = this.type;
        AudioTranscribeFragment audioTranscribeFragment = this.fragment;
        switch (i) {
            case 0:
                NuiResponse nuiResponse = (NuiResponse) obj;
                // Unlike the AudioPickFragment branch, the loading dialog is cleared before the
                // token is checked.
                ToastUtils.dismissLoading();
                audioTranscribeFragment.sourcePath = nuiResponse.getToken();
                audioTranscribeFragment.pendingPath = nuiResponse.getAppkey();
                if (TextUtils.isEmpty(audioTranscribeFragment.sourcePath)) {
                    audioTranscribeFragment.showToastOnFragment("音频识别鉴权失败，请稍后重试");
                    return;
                }
                // When the asset copy fails, nothing further happens and no message is shown.
                if (CommonUtils.copyAssetsData(audioTranscribeFragment.activity)) {
                    String modelPath = CommonUtils.getModelPath(audioTranscribeFragment.activity);
                    // A new debug directory, suffixed with the current millisecond time, is
                    // created for every config event.
                    String debugPath = audioTranscribeFragment.activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
                    AppInfoUtils.createDir(debugPath);
                    NativeNui nativeNui = audioTranscribeFragment.nativeNui;
                    BaseActivity baseActivity = audioTranscribeFragment.activity;
                    // The device id is read from the preference key "did", with an empty string as
                    // the default.
                    String string = PreferenceStore.getString2(baseActivity, "did", "");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("app_key", audioTranscribeFragment.pendingPath);
                        jSONObject2.put("token", audioTranscribeFragment.sourcePath);
                        jSONObject2.put("url", audioTranscribeFragment.requireContext().getString(R.string.ali_url));
                        jSONObject2.put("device_id", string);
                        jSONObject2.put("workspace", modelPath);
                        jSONObject2.put("debug_path", debugPath);
                        str = jSONObject2.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        str = "";
                    }
                    // A return value of 0 from initialize is the only path that sets isRecording,
                    // but setParams is called regardless.
                    if (nativeNui.initialize(audioTranscribeFragment, str, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
                        audioTranscribeFragment.isRecording = true;
                    }
                    NativeNui nativeNui2 = audioTranscribeFragment.nativeNui;
                    String str2 = "";
                    try {
                        JSONObject jSONObject3 = new JSONObject();
                        // The nested object is empty, so setParams receives {"nls_config":{}}.
                        jSONObject3.put("nls_config", jSONObject);
                        str2 = jSONObject3.toString();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    nativeNui2.setParams(str2);
                    return;
                }
                return;
            case 1:
                ErrorBean errorBean = (ErrorBean) obj;
                ToastUtils.dismissLoading();
                audioTranscribeFragment.showToastOnFragment(errorBean.getErrorMsg());
                return;
            default:
                AsyncProcessResponse asyncProcessResponse = (AsyncProcessResponse) obj;
                if (asyncProcessResponse != null) {
                    String processState = asyncProcessResponse.getProcessState();
                    // State "0" counts as still processing. The check allows 72 re-polls:
                    // retryCount values 0 to 71 each schedule one more round, and the next "0"
                    // seen at 72 fails. Nothing shown here resets the counter.
                    if ("0".equals(processState)) {
                        int i2 = audioTranscribeFragment.retryCount;
                        if (i2 < 72) {
                            audioTranscribeFragment.retryCount = i2 + 1;
                            ResponseMapper observableTimer = new ResponseMapper(3);
                            // The ResponseMapper source is subscribed on an io thread, and
                            // ActionDispatcher runs on the main thread when it emits. An error
                            // from the source goes to RxJava's missing-error handler.
                            Observable.create(observableTimer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<Object>(new ActionDispatcher(11, audioTranscribeFragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                            return;
                        } else {
                            ToastUtils.dismissLoading();
                            audioTranscribeFragment.showToastOnFragment("文案提取失败，请稍后重试");
                            return;
                        }
                    }
                    // State "2" is the only one that opens the result screen.
                    if ("2".equals(processState)) {
                        ToastUtils.dismissLoading();
                        String processText = asyncProcessResponse.getProcessText();
                        // Finished with empty text: the spinner is cleared, but no message is
                        // shown and nothing opens.
                        if (TextUtils.isEmpty(processText)) {
                            return;
                        }
                        // Text is capped at 20000 characters; a 25000-character result passes on
                        // only its first 20000.
                        if (processText.length() > 20000) {
                            processText = processText.substring(0, 20000);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "文案提取");
                        bundle.putString("article", processText);
                        audioTranscribeFragment.launchActivityWithBundle(CreateResultActivity.class, bundle);
                        return;
                    }
                    // Every state other than "0" and "2" is treated as a failure.
                    ToastUtils.dismissLoading();
                    audioTranscribeFragment.showToastOnFragment("文案提取失败，请稍后再试");
                    return;
                }
                // A null response fails the same way as an unknown state.
                audioTranscribeFragment.showToastOnFragment("文案提取失败，请稍后再试");
                ToastUtils.dismissLoading();
                return;
        }
    }
}
