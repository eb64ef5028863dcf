package com.zalvilor.android.browser.network;

import android.content.Context;

import com.zalvilor.android.browser.util.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Headers sent with every request to the browser's servers.
 */
public class Headers {

    public static Map<String, String> getCommonHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", DeviceInfoUtils.getAppPackageName(context) + "/"
                + DeviceInfoUtils.getAppVersionName(context));
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return headers;
    }
}
