/*
 * Assembles the parameters of an "sdkConfig"/"obtain" request. buildRequest gathers device and
 * request details into one JSON object and stores its text under "ap_req" in the caller's
 * extraParams. It then records a stats entry and hands all parameters to BaseRequest.buildRequest.
 * buildParams supplies the action, and getVersion and isEnabled report fixed values.
 */
package app.payment;

import android.content.Context;

import androidx.lifecycle.n_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.RequestContext;
import app.identity.IdentityUtils;
import app.pkg.PackageRegistry;
import app.query.ApQuery;
import app.request.BaseRequest;
import app.stats.StatsRecorder;
import app.util.ConfigHolder;
import app.util.EnvUtils;
import app.view.ViewFinder;

public final class AlipayRequestBuilder extends BaseRequest {
    @Override
    public final String buildRequest(RequestContext request, HashMap<String, String> baseParams,
            HashMap<String, String> extraParams) throws JSONException {
        Context appContext;
        HashMap<String, String> apParams = new HashMap<>();
        // If anything in this block throws, apParams stays empty because it is filled only at the
        // end; extraParams then gains no "ap_req" entry, and the exception is recorded under
        // "APMEx1".
        try {
            ApQuery query = ConfigHolder.getConfig();
            JSONObject jsonObject = new JSONObject();
            if (request != null) {
                appContext = request.context;
            } else {
                appContext = null;
            }
            // A null request, or one whose context is null, falls back to an application context.
            if (appContext == null) {
                appContext = ((Context) n_2.b().a).getApplicationContext();
            }
            String clientId = EnvUtils.getClientId(appContext, request);
            String identifier = IdentityUtils.getIdentifier(appContext, request);
            // A missing config becomes an empty string, so the key is still present in the JSON.
            jsonObject.put("ap_q", query != null ? query.getValue() : "");
            jsonObject.put("ap_link_token", request != null ? request.linkToken : "");
            int uid;
            try {
                uid = android.os.Process.myUid();
            } catch (Throwable th) {
                ViewFinder.logError(th);
                // -200 marks a uid that could not be read, so "u_pd" always holds a number string.
                uid = -200;
            }
            jsonObject.put("u_pd", String.valueOf(uid));
            // Falls back to the Alipay wallet package when no package is registered
            String packageName = "com.eg.android.AlipayGphone";
            try {
                // An empty registry throws here and the default package name above is kept.
                packageName = PackageRegistry.packages.get(0).packageName;
            } catch (Throwable ignored) {
            }
            jsonObject.put("u_lk", String.valueOf(EnvUtils.checkPackage(packageName)));
            // With no request, the pid is sent as "_".
            jsonObject.put("u_pi", String.valueOf(request != null ? request.pid : "_"));
            jsonObject.put("u_fu", clientId);
            jsonObject.put("u_oi", identifier);
            apParams.put("ap_req", jsonObject.toString());
            StringBuilder summary = new StringBuilder()
                    .append(query != null ? query.getValue() : "")
                    .append("|")
                    .append(clientId);
            StatsRecorder.record(request, "biz", "ap_q", summary.toString());
        } catch (Exception e) {
            StatsRecorder.recordException(request, "biz", "APMEx1", e);
        }
        // The caller's map is changed in place; any key it already holds is overwritten by the
        // same key from apParams.
        extraParams.putAll(apParams);
        ViewFinder.log("mspl", "cf " + extraParams);
        return super.buildRequest(request, baseParams, extraParams);
    }

    @Override
    public final JSONObject buildParams() throws JSONException {
        return BaseRequest.buildAction("sdkConfig", "obtain");
    }

    @Override
    public final String getVersion() {
        return "5.0.0";
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
