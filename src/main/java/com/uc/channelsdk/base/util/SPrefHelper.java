/*
 * Process-wide wrapper around one SharedPreferences file, built lazily by getInstance from either
 * an injected ISharedPreferences source or the given Context. Getters read straight through; each
 * put goes through one shared Editor and calls apply, so the change is visible in memory at once
 * and written to disk asynchronously.
 */
package com.uc.channelsdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPrefHelper {
    public static final String CHANNEL_SDK_SP_FIEL_NAME = "channel_sdk_share_pref";
    public static final String KEY_CURRENT_ACTIVE_TIME = "uclink_current_active_time";
    public static final String KEY_IS_NEW_INSTALL = "uclink_is_new";
    public static final String KEY_LAST_ACTIVE_TIME = "uclink_last_active_time";
    public static final String KEY_SESSION_TOKEN = "session_token";
    public static final String KEY_VERSION_CODE = "uclink_version_code";
    private static SPrefHelper instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    private static ISharedPreferences sharedPreferencesImpl;

    public interface ISharedPreferences {
        SharedPreferences getSharedPreferences(String str);
    }

    /**
     * Only the first call builds the instance; later calls ignore their Context and any source set
     * afterwards, so setSharedPreferencesImpl must run before the first getInstance to take
     * effect. Without a source, that first call needs a non-null Context.
     */
    public static synchronized SPrefHelper getInstance(Context context) {
        if (instance == null) {
            SPrefHelper sPrefHelper = new SPrefHelper();
            if (sharedPreferencesImpl != null) {
                sPrefHelper.sharedPreferences = sharedPreferencesImpl.getSharedPreferences("channel_sdk_share_pref");
            } else {
                sPrefHelper.sharedPreferences = context.getSharedPreferences("channel_sdk_share_pref", 0);
            }
            // One editor is created here and reused by every put for the life of the instance.
            sPrefHelper.editor = sPrefHelper.sharedPreferences.edit();
            instance = sPrefHelper;
        }
        return instance;
    }

    public boolean getBoolean(String str, boolean z) {
        return this.sharedPreferences.getBoolean(str, z);
    }

    public int getInt(String str, int i) {
        return this.sharedPreferences.getInt(str, i);
    }

    public long getLong(String str, long j) {
        return this.sharedPreferences.getLong(str, j);
    }

    public String getString(String str, String str2) {
        return this.sharedPreferences.getString(str, str2);
    }

    public void putBoolean(String str, boolean z) {
        this.editor.putBoolean(str, z);
        this.editor.apply();
    }

    public void putInt(String str, int i) {
        this.editor.putInt(str, i);
        this.editor.apply();
    }

    public void putLong(String str, long j) {
        this.editor.putLong(str, j);
        this.editor.apply();
    }

    public void putString(String str, String str2) {
        this.editor.putString(str, str2);
        this.editor.apply();
    }

    public static void setSharedPreferencesImpl(ISharedPreferences iSharedPreferences) {
        sharedPreferencesImpl = iSharedPreferences;
    }
}
