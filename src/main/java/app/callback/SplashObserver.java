/*
 * Stores startup data fetched on the splash screen, and kind picks the payload: 0 takes the
 * boot-up response, and any other kind takes a list that is saved as JSON. For the boot-up
 * response, the whole response is kept as JSON. Its nested appcfg JSON string is parsed, and each
 * present field is written to PreferenceStore under its own key. Two values go into static fields
 * of BaseApplication. Empty or null fields are skipped, so a value saved on an earlier start stays
 * in place instead of being cleared.
 */
package app.callback;

import android.text.TextUtils;

import app.util.PreferenceStore;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AppCfgBean;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.google.gson.Gson;

import java.util.List;

public final class SplashObserver implements androidx.lifecycle.Observer {
    public final SplashActivity activity;
    public final int kind;
    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 -> {
                com.normeren.qswrite.mvvm.view.activity.SplashActivity activity = (com.normeren.qswrite.mvvm.view.activity.SplashActivity) this.activity;
                com.normeren.qswrite.mvvm.model.AppBootUpResponse bootUpBean = (com.normeren.qswrite.mvvm.model.AppBootUpResponse) t;
                // app_active is set to "0" on every boot-up response, before any other field is
                // read.
                PreferenceStore.putString(activity, "app_active", "0");
                String bootUpString = new Gson().toJson(bootUpBean);
                // bootUpBean is dereferenced without a null check, so this observer needs the
                // LiveData to post a non-null response.
                String appConfig = bootUpBean.getAppcfg();
                String apiId = bootUpBean.getWxappid();
                String aliYunSec = bootUpBean.getAlyloginsec();
                if (!TextUtils.isEmpty(bootUpString)) {
                    PreferenceStore.putString(activity, "app_config", bootUpString);
                }
                if (!TextUtils.isEmpty(appConfig)) {
                    // appcfg is itself a JSON string inside the response, and Gson throws on
                    // malformed text.
                    AppCfgBean cfgBean = new Gson().fromJson(appConfig, AppCfgBean.class);
                    String cfgId = cfgBean.getQyid();
                    if (!TextUtils.isEmpty(cfgId)) {
                        PreferenceStore.putString(activity.context, "qy_id", cfgId);
                    }
                    String protocolUrl = cfgBean.getKfurl();
                    if (!TextUtils.isEmpty(protocolUrl)) {
                        PreferenceStore.putString(activity.context, "kf_url", protocolUrl);
                    }
                    String trainAppId = cfgBean.getQsyappid();
                    if (!TextUtils.isEmpty(trainAppId)) {
                        PreferenceStore.putString(activity, "qsy_app_id", trainAppId);
                    }
                    String trainSec = cfgBean.getQsyappsecret();
                    if (!TextUtils.isEmpty(trainSec)) {
                        PreferenceStore.putString(activity, "qsy_app_secret", trainSec);
                    }
                    String vipEquityUrl = cfgBean.getVipequityimg();
                    if (!TextUtils.isEmpty(vipEquityUrl)) {
                        PreferenceStore.putString(activity, "vip_equity_img", vipEquityUrl);
                    }
                    String inviteUrl = cfgBean.getInvitationurl();
                    if (!TextUtils.isEmpty(inviteUrl)) {
                        PreferenceStore.putString(activity.context, "invitation_url", inviteUrl);
                    }
                    String guideUrl = cfgBean.getTutorialurl();
                    if (!TextUtils.isEmpty(guideUrl)) {
                        PreferenceStore.putString(activity.context, "tutorial_url", guideUrl);
                    }
                    Integer maxWords = cfgBean.getMaxWords();
                    if (null != maxWords) {
                        // putInt takes the value before the key, unlike putString. maxWords is
                        // boxed, so a missing field (null) skips the write instead of storing
                        // zero.
                        PreferenceStore.putInt(activity.context, maxWords, "write_max_words");
                    }
                    String speechVender = cfgBean.getSpeechvender();
                    if (!TextUtils.isEmpty(speechVender)) {
                        PreferenceStore.putString(activity, "speech_vender", speechVender);
                    }
                    String isCheck = cfgBean.getIssensitivecheck();
                    if (!TextUtils.isEmpty(isCheck)) {
                        PreferenceStore.putString(activity, "is_sensitive_check", isCheck);
                    }
                    String companyType = cfgBean.getCompanytype();
                    if (!TextUtils.isEmpty(companyType)) {
                        PreferenceStore.putString(activity.context, "company_type", companyType);
                    }
                }
                // These two values live only in static fields, not in preferences. They last for
                // the process lifetime and are set again on the next boot-up response.
                if (!TextUtils.isEmpty(apiId)) {
                    BaseApplication.wxAppId = apiId;
                }
                if (!TextUtils.isEmpty(aliYunSec)) {
                    BaseApplication.aliLoginSecret = aliYunSec;
                }
            }
            default -> {
                SplashActivity activity2 = (SplashActivity) activity;
                List dataList = (List) t;
                // A null or empty list leaves the earlier common_param_5 value untouched.
                if (dataList != null && dataList.size() > 0) {
                    String codeListString = new Gson().toJson(dataList);
                    PreferenceStore.putString(activity2.context, "common_param_5", codeListString);
                }
            }
        }
    }
    public SplashObserver(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
