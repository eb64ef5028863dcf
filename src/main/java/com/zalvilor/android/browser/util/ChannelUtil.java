package com.zalvilor.android.browser.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalvilor.android.browser.Browser;

/**
 * The distribution channel of this build: the "CHANNEL" meta-data of the application, or the
 * default channel when the build names none.
 */
public class ChannelUtil {

    public static final String DEFAULT_CHANNEL = "default";
    private static final String META_CHANNEL = "CHANNEL";

    public static String getChannelId() {
        Context context = Browser.getContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Object channel = info.metaData != null ? info.metaData.get(META_CHANNEL) : null;
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return DEFAULT_CHANNEL;
    }

    /** Records the channel the current token was fetched under. */
    public static void saveChannelId() {
        SharedPreferencesUtils.saveString(SharedPreferencesUtils.CHANNEL_ID, getChannelId());
    }

    public static boolean isDefaultChannel() {
        return DEFAULT_CHANNEL.equals(getChannelId());
    }
}
