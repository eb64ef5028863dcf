/*
 * Static helpers over one SharedPreferences store, created once for the ARK module when the class
 * loads. Every getter returns its default for an empty key, and every setter ignores an empty key.
 * Setters that take a commit flag write synchronously with commit() when it is true and
 * asynchronously with apply() otherwise.
 */
package com.uc.ark.base.setting;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.uc.annotation.Invoker;
import com.uc.framework.uac.impl.UacModule;

import preference.SharedPrefsFactory;

import q30.StringUtils2;
public class ArkSettingFlags {
    public static final SharedPreferences prefs;

    static {
        prefs = SharedPrefsFactory.create(UacModule.ARK, "", false, false);
    }

    public static void setBoolean(String key, boolean value, boolean commit) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return StringUtils2.isEmpty(key) ? defValue : prefs.getBoolean(key, defValue);
    }

    /**
     * Always written with apply(), so the value reaches disk asynchronously.
     */
    public static void setInt(String key, int value) {
        if (key == null || "".equals(key)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * The default comes first in the argument list, unlike getBoolean.
     */
    public static int getInt(int defValue, String key) {
        return StringUtils2.isEmpty(key) ? defValue : prefs.getInt(key, defValue);
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void increaseCount(String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        SharedPreferences sharedPreferences = prefs;
        // A missing key counts from 0, so the first call stores 1.
        int count = sharedPreferences.getInt(key, 0) + 1;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, count);
        edit.apply();
    }

    public static void setString(String key, String value, boolean commit) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    /**
     * Returns an empty string both for an empty key and for a key that was never stored.
     */
    public static String getString(String key) {
        if (StringUtils2.isEmpty(key)) {
            return "";
        }
        return prefs.getString(key, "");
    }

    public static String getStringWithDefault(String key, String defValue) {
        return StringUtils2.isEmpty(key) ? defValue : prefs.getString(key, defValue);
    }

    @SuppressLint({"CommitPrefEdits"})
    @Invoker
    public static void setLongValue(String key, long value, boolean commit) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    @Invoker
    public static long getLongValue(String key) {
        // Returns -1 when the key is empty or was never stored.
        return getLong(-1L, key);
    }

    public static long getLong(long defValue, String key) {
        return StringUtils2.isEmpty(key) ? defValue : prefs.getLong(key, defValue);
    }
}
