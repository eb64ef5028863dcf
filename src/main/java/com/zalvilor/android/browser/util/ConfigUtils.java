package com.zalvilor.android.browser.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The token the config server hands out, kept in the shared "hawk_data" preferences together
 * with the app version it was fetched for.
 */
public class ConfigUtils {

    public static String getToken() {
        return SharedPreferencesUtils.getString3(SharedPreferencesUtils.TOKEN, "");
    }

    public static void saveToken(String token) {
        SharedPreferencesUtils.saveString(SharedPreferencesUtils.TOKEN, token);
    }

    public static void saveVersionName(Context context) {
        SharedPreferencesUtils.saveString(SharedPreferencesUtils.LAST_VERSION_NAME,
                DeviceInfoUtils.getAppVersionName(context));
    }

    /**
     * True when a token is stored and it was fetched by this version of the app, so requests that
     * carry the token can be sent.
     */
    public static boolean shouldRequestConfig() {
        String versionName = DeviceInfoUtils.getAppVersionName(
                com.zalvilor.android.browser.Browser.getContext());
        return !TextUtils.isEmpty(getToken()) && TextUtils.equals(versionName,
                SharedPreferencesUtils.getString3(SharedPreferencesUtils.LAST_VERSION_NAME, null));
    }
}
