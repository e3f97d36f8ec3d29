/*
 * Handles the two buttons of the open-VIP dialog on the create-result page. Cancel only logs a
 * click event. Confirm opens the VIP purchase page with the result page's title under
 * analytics_source, then logs the same event.
 */
package app.callback;

import android.os.Bundle;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.util.MapUtils;
import app.dialog.OpenVipDialogFragment;

public final class CreateResultVipCallback implements OpenVipDialogFragment.VipClickListener {
    private final CreateResultActivity createResultActivity;

    @Override
    public void onCancel() {
        // Both buttons report the same event name, smart_create_open_vip_click, and differ only in
        // the btnName value.
        HashMap paramsMap = MapUtils.mapOf("btnName", "取消");
        MobclickAgent.onEventObject(BaseApplication.appContext, "smart_create_open_vip_click",
                paramsMap);
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("analytics_source", createResultActivity.title);
        createResultActivity.openActivity(OpenVipActivity.class, bundle);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("btnName", "去开通");
        MobclickAgent.onEventObject(BaseApplication.appContext, "smart_create_open_vip_click",
                paramsMap);
    }

    public CreateResultVipCallback(CreateResultActivity createResultActivity) {
        this.createResultActivity = createResultActivity;
    }
}
