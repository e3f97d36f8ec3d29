/*
 * Observer for AudioPickFragment, whose type picks the branch. Type 0 takes a NuiResponse: it
 * stores the token in apiKey and the app key in apiUrl. If the token is empty it stops with a
 * toast; otherwise it copies the engine's asset data, initialises nativeNui with a JSON config and
 * sets its parameters. Type 1 passes an uploaded MP3 URL to recordViewModel.fetchOssUrl, and any
 * other type shows the ErrorBean's message.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.NuiResponse;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public final class NuiFlowObserver implements Observer {

    public final int type;

    public final AudioPickFragment fragment;

    public NuiFlowObserver(AudioPickFragment audioPickFragment, int i) {
        this.type = i;
        this.fragment = audioPickFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i = this.type;
        AudioPickFragment audioPickFragment = this.fragment;
        switch (i) {
            case 0:
                NuiResponse nuiResponse = (NuiResponse) obj;
                // Only the token is checked; an empty app key still reaches initialisation.
                audioPickFragment.apiKey = nuiResponse.getToken();
                audioPickFragment.apiUrl = nuiResponse.getAppkey();
                if (TextUtils.isEmpty(audioPickFragment.apiKey)) {
                    audioPickFragment.showToastOnFragment("音频识别鉴权失败，请稍后重试");
                    return;
                }
                // If the asset copy returns false, the branch ends silently, with no toast and no
                // initialisation.
                if (CommonUtils.copyAssetsData(audioPickFragment.activity)) {
                    String modelPath = CommonUtils.getModelPath(audioPickFragment.activity);
                    // Each config event creates a new directory named debug_ followed by the
                    // current time in milliseconds inside the external cache directory.
                    String debugPath = audioPickFragment.activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
                    AppInfoUtils.createDir(debugPath);
                    NativeNui nativeNui = audioPickFragment.nativeNui;
                    BaseActivity baseActivity = audioPickFragment.activity;
                    // The device id comes from the preference key "did" and defaults to an empty
                    // string.
                    String string = PreferenceStore.getString2(baseActivity, "did", "");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("app_key", audioPickFragment.apiUrl);
                        jSONObject2.put("token", audioPickFragment.apiKey);
                        jSONObject2.put("url", audioPickFragment.requireContext().getString(R.string.ali_url));
                        jSONObject2.put("device_id", string);
                        jSONObject2.put("workspace", modelPath);
                        jSONObject2.put("debug_path", debugPath);
                        str = jSONObject2.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        str = "";
                    }
                    // initialize returning 0 is the only case that sets isRecording; setParams
                    // below runs either way.
                    if (nativeNui.initialize(audioPickFragment, str, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
                        audioPickFragment.isRecording = true;
                    }
                    NativeNui nativeNui2 = audioPickFragment.nativeNui;
                    String str2 = "";
                    try {
                        JSONObject jSONObject3 = new JSONObject();
                        // jSONObject receives no keys, so the parameters sent are
                        // {"nls_config":{}}.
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
                UploadMp3Response uploadMp3Response = (UploadMp3Response) obj;
                String mp3url = uploadMp3Response.getMp3url();
                audioPickFragment.showToastOnActivity("文字识别中...");
                // Shows the recognising toast and then asks the view model for the OSS URL of the
                // uploaded MP3.
                audioPickFragment.recordViewModel.fetchOssUrl(audioPickFragment, mp3url);
                return;
            default:
                ErrorBean errorBean = (ErrorBean) obj;
                ToastUtils.dismissLoading();
                audioPickFragment.showToastOnFragment(errorBean.getErrorMsg());
                return;
        }
    }
}
