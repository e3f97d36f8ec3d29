/*
 * Reacts to LiveData results for AudioFileFragment, with kind fixed per instance. Kind 0 copies
 * the speech engine's asset data, builds a JSON init config from the response's token and app key,
 * and initializes NativeNui, which is then given an nls_config parameter block. Kind 1 passes the
 * uploaded MP3 URL on for transcription, and any other kind shows an error toast.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.NuiResponse;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

import app.click.PermissionFragment;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

import app.ui.ToastUtils;

// 0 NuiResponse 初始化语音识别
// 1 UploadMp3Response 上传MP3后开始文字识别
// 其他 ErrorBean 错误提示
public final class NuiObserver implements Observer {
    /**
     * Selects both the branch and the type that onChanged casts obj to, so a payload of the wrong
     * type throws ClassCastException.
     */
    public final int kind;

    public final AudioFileFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                AudioFileFragment audioFileFragment = this.owner;
                NuiResponse nuiResponse = (NuiResponse) obj;
                // The token is stored in sessionId and the app key in modelPath, and both go into
                // the init JSON below.
                audioFileFragment.sessionId = nuiResponse.getToken();
                audioFileFragment.modelPath = nuiResponse.getAppkey();
                // An empty or null token skips initialization and shows the authentication-failure
                // toast.
                if (!TextUtils.isEmpty(audioFileFragment.sessionId)) {
                    // If copying the asset data fails, the method returns silently with no toast.
                    if (CommonUtils.copyAssetsData(audioFileFragment.activity)) {
                        String modelPath = CommonUtils.getModelPath(audioFileFragment.activity);
                        // Each init creates a new debug directory under the external cache, named
                        // with the current time in milliseconds.
                        String debugPath = audioFileFragment.activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
                        AppInfoUtils.makeDirs(debugPath);
                        NativeNui nativeNui = audioFileFragment.nui;
                        BaseActivity activity = audioFileFragment.activity;
                        String params = "";
                        // Uses the stored device id, or an empty string if none is saved.
                        String deviceId = PreferenceStore.getString2(activity, "did", "");
                        String initParams;
                        try {
                            JSONObject object = new JSONObject();
                            object.put("app_key", audioFileFragment.modelPath);
                            object.put("token", audioFileFragment.sessionId);
                            object.put("url", audioFileFragment.requireContext().getString(2131755472));
                            object.put("device_id", deviceId);
                            object.put("workspace", modelPath);
                            object.put("debug_path", debugPath);
                            initParams = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a JSON error the init string is empty, and initialize is still
                            // called with it.
                            initParams = "";
                        }
                        // isInit stays false on any nonzero return, but setParams below runs
                        // either way.
                        if (nativeNui.initialize(audioFileFragment, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
                            audioFileFragment.isInit = true;
                        }
                        NativeNui configNui = audioFileFragment.nui;
                        try {
                            // nls_config is sent as an empty object. If building it fails, params
                            // stays an empty string.
                            JSONObject nlsConfig = new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("nls_config", nlsConfig);
                            params = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        configNui.setParams(params);
                        return;
                    }
                    return;
                }
                audioFileFragment.showToastOnFragment("音频识别鉴权失败，请稍后重试");
                return;
            case 1:
                AudioFileFragment transFragment = this.owner;
                UploadMp3Response uploadMp3Response = (UploadMp3Response) obj;
                String mp3url = uploadMp3Response.getMp3url();
                transFragment.showToastOnActivity("文字识别中...");
                // The fragment itself is passed along with the URL from the upload response.
                transFragment.fileTransViewModel.fetchOssUrl(transFragment, mp3url);
                return;
            default:
                // Only the PermissionFragment side of the owner is needed to show the toast.
                PermissionFragment permissionFragment = this.owner;
                ErrorBean errorBean = (ErrorBean) obj;
                // The loading dialog is dismissed before the error toast, so the toast is not left
                // behind an open dialog.
                ToastUtils.dismissLoading();
                permissionFragment.showToastOnFragment(errorBean.getErrorMsg());
                return;
        }
    }

    public NuiObserver(AudioFileFragment audioFileFragment, int kind) {
        this.kind = kind;
        this.owner = audioFileFragment;
    }
}
