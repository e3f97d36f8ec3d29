/*
 * Reads and writes app settings and cached login data in one private SharedPreferences file named
 * sp_store_write. User info and user rich data are stored as JSON strings under user_info and
 * user_rich, and Gson decodes them on every read. Login state is taken from a non-empty uid.
 * Writes use commit, so they finish synchronously before the method returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.google.gson.Gson;

public final class PreferenceStore {

    public static void clearUserInfo(Context context){
        SharedPreferences preferences = context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Only the three login keys are removed; other settings, such as channel and
        // speech_vender, stay in place.
        editor.remove("user_info");
        editor.remove("user_rich");
        editor.remove("uid");

        editor.commit();
    }

    public static boolean getBoolean2(Context context, String str, boolean z) {
        return context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE).getBoolean(str, z);
    }

    /**
     * The default value comes before the key here, unlike getBoolean2 and getString2.
     */
    public static int getInt2(Context context, int i, String str) {
        return context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE).getInt(str, i);
    }

    /**
     * str is the key, and str1 is the default returned when the key is absent.
     */
    public static String getString2(Context context, String str, String str1) {
        return context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE).getString(str, str1);
    }

    public static boolean isAliSpeech(BaseActivity activity) {
        String vender = getString2(activity, "speech_vender", "");
        return "ali".equals(vender);
    }

    public static boolean isLoggedIn(Context context) {
        String uid = getString2(context, "uid", "");
        if (TextUtils.isEmpty(uid)) uid = "";
        // Any non-empty stored uid counts as logged in; its value is not checked further.
        if (TextUtils.isEmpty(uid)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isVipValid(Context context) {
        boolean vipValid = false;
        LoginResponse.UserRichBean userRich = getUserRich(context);
        if (userRich != null) {
            // Returns true only when cached user rich JSON exists, decodes, and has isvalidvip
            // equal to the string "1". Missing data counts as not VIP.
            if ("1".equals(userRich.getIsvalidvip())) {
                return true;
            }
        }
        return vipValid;
    }

    public static LoginResponse.UserInfoBean getUserInfo(Context context) {
        Gson gson = new Gson();
        String cache = getString2(context, "user_info", "");
        if (!TextUtils.isEmpty(cache)) {
           // Each call parses a fresh object from the cached JSON, so changes to the returned
           // object are not saved. Malformed JSON makes Gson throw JsonSyntaxException here.
           return gson.fromJson(cache, LoginResponse.UserInfoBean.class);
        }
        return null;
    }
    public static String getCreateTime(Context context) {
        LoginResponse.UserInfoBean userInfo = getUserInfo(context);

        // Returns "" when no user info is cached or its ctime is empty, so the result is never
        // null.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getCtime())){
            return  userInfo.getCtime();
        }
        return "";
    }

    public static LoginResponse.UserRichBean getUserRich(Context context) {
        Gson gson = new Gson();
        String cache = getString2(context, "user_rich", "");
        if (!TextUtils.isEmpty(cache)) {
            return gson.fromJson(cache, LoginResponse.UserRichBean.class);
        }
        return null;
    }

    public static void putBoolean(Context context, String str, boolean z) {
        SharedPreferences preferences = context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    /**
     * As with getInt2, the value comes before the key.
     */
    public static void putInt(Context context, int i, String str) {
        SharedPreferences preferences = context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static void putString(Context context, String str, String value) {
        SharedPreferences preferences = context.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(str, value);
        edit.commit();
    }

    public static String getChannel(Context context) {
        // When no channel is stored, the fixed default "128010" is returned.
        return getString2(context, "channel", "128010");
    }

    public static String getSensitiveCheck(Context context) {
        // The flag is stored and returned as a string, and defaults to "0" when unset.
        return getString2(context, "is_sensitive_check", "0");
    }
}
