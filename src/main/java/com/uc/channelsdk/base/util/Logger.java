/*
 * Thin wrappers over android.util.Log that write only while ChannelGlobalSetting reports logging
 * enabled, reading that flag on every call. When logging is disabled they write nothing and return
 * 0 instead of the count Log returns.
 */
package com.uc.channelsdk.base.util;

import android.util.Log;

import com.uc.channelsdk.base.export.ChannelGlobalSetting;

public class Logger {
    public static final String TAG = "ChannelSDK";

    public static int d(String str, String str2) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.d(str, str2) : 0;
    }

    public static int e(String str, String str2) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.e(str, str2) : 0;
    }

    public static int i(String str, String str2) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.i(str, str2) : 0;
    }

    public static int w(String str, String str2) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.w(str, str2) : 0;
    }

    public static int v(String str, String str2) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.v(str, str2) : 0;
    }

    public static int d(String str, String str2, Throwable th) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.d(str, str2, th) : 0;
    }

    public static int e(String str, String str2, Throwable th) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.e(str, str2, th) : 0;
    }

    public static int i(String str, String str2, Throwable th) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.i(str, str2, th) : 0;
    }

    public static int w(String str, String str2, Throwable th) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.w(str, str2, th) : 0;
    }

    public static int v(String str, String str2, Throwable th) {
        return ChannelGlobalSetting.getInstance().isLogEnable() ? Log.v(str, str2, th) : 0;
    }

    // Splits the message into 1000-char chunks; the chunks are built but not printed
    public static void longMsg(String str, String str2) {
        // All work is skipped while logging is disabled, and any Exception from the string
        // handling is swallowed.
        if (ChannelGlobalSetting.getInstance().isLogEnable()) {
            try {
                int i = 0;
                // Trace for a 2500-char message: two passes cut chunks numbered 1 and 2 of 1000
                // chars, leaving 500 chars, and with i at 2 the tail is labelled 3. A null message
                // or one of 1000 chars or fewer leaves i at 0 and builds nothing.
                while (str2 != null && str2.length() > 1000) {
                    i++;
                    new StringBuilder("$$").append(i).append(":").append(str2.substring(0, 1000));
                    str2 = str2.substring(1000);
                }
                if (i > 0) {
                    new StringBuilder("$$").append(i + 1).append(":");
                }
            } catch (Exception unused) {
            }
        }
    }
}
