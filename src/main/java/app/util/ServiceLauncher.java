package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.ui.ToastUtils;

/**
 * WeChat entry points: the OAuth request used for login and binding (the answer arrives in
 * wxapi.WXEntryActivity), and the enterprise customer-service chat.
 */
public final class ServiceLauncher {

    private ServiceLauncher() {
    }

    /**
     * Sends a SendAuth request (scope snsapi_userinfo). Toasts and sends nothing when WeChat is
     * missing.
     */
    public static void launch(Context context, IWXAPI api) {
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }

    /**
     * Opens the WeChat customer-service chat for corpId / url. Returns false when WeChat is missing,
     * too old, or the request could not be sent.
     */
    public static boolean openCustomerService(Context context, IWXAPI api, String corpId, String url) {
        if (api == null || !api.isWXAppInstalled()) {
            return false;
        }
        if (api.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            return false;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        return api.sendReq(req);
    }
}
