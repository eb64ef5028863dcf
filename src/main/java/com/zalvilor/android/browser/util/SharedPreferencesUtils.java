/*
 * Gives static access to one SharedPreferences file, PREFS_NAME, opened through the Browser
 * application instance so most calls need no Context. Each save method writes one key with
 * apply(), which updates the in-memory copy at once and persists it in the background. The get
 * methods read the same file and return the given fallback when the key is absent. removeKey and
 * containsKey open the file through the Context passed to them instead.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvilor.android.browser.Browser;

import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * Mode flag used only when the file is opened for writes; reads open it with mode 0.
     */
    private static final int MODE = Context.MODE_APPEND;
    public static final String ADBLOCK_RULE_WATERMARK = "adblock_rule_watermark";
    public static final  String PREFS_NAME = "hawk_data";

    /**
     * Shared key names, so code that writes a value and code that reads it use the same string.
     */
    public static final  String CONFIG_INTERVAL_TIME = "config_interval_time";
    public static final  String CONFIG_REQUEST_SUCCESS_TIME = "config_request_success_time";
    public static final  String HOT_WORD_INTERVAL_TIME = "hot_word_interval_time";
    public static final  String VERSION_UPDATE_INTERVAL_TIME = "version_update_interval_time";
    public static final  String HISTORY_INTERVAL_TIME = "history_interval_time";
    public static final  String SYSTEM_OLD_LANGUAGE = "system_old_language";
    public static final  String RECOMMEND_INTERVAL_TIME = "recommend_interval_time";
    public static final  String USER_PHONE = "USER_PHONE";
    public static final  String USER_EMAIL = "USER_EMAIL";
    public static final  String TOKEN = "token";
    public static final  String CHANNEL_ID="channel_id";
    public static final  String VERSION_ID="version_id";
    public static final String LAST_VERSION_NAME="last_version_name";
    public static final String LAST_INSTALL_TIME="last_install_time";
    public static final  String IS_FIRST_START_AFTER_INSTALL_OR_UPDATE="is_first_start_after_install_or_update";
    public static final  String URL_APK_UPDATE ="url_apk_update";

    public static final String LAST_UPDATE_WEATHER="last_update_weather";
    public static final String LAST_LANGUAGE_FOR_WEATHER="last_language_for_weather";
    public static final String LOCALIZED_NAME="localized_name";
    public static final String WEATHER_TEXT="weather_text";
    public static final String WEATHER_ICON="weather_icon";
    public static final String TEMPERATURE="temperature";
    public static final String FA_TEMPERATURE="fa_temperature";
    public static final String IS_DAY_TIME="is_day_time";
    public static final String ADBLOCK_UPDATE_TIMESTAMP="adblock_update_timestamp";

    /**
     * Each save opens its own editor, so two saves are two separate apply() calls and are not
     * grouped atomically.
     */
    public static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void saveFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).apply();
    }

    /**
     * Each get method throws ClassCastException if the key holds another type, e.g. getInt2 on a
     * key written by saveLong.
     */
    public static String getString3(String key, String defValue) {
        return getSharedPreferences3().getString(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getSharedPreferences3().getInt(key, defValue);
    }

    public static boolean getBoolean3(String key, boolean defValue) {
        return getSharedPreferences3().getBoolean(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getSharedPreferences3().getLong(key, defValue);
    }

    public static float getFloat2(String key, float defValue) {
        return getSharedPreferences3().getFloat(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME,0).edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Returns every key stored in this file with its value, including keys not named by the
     * constants above.
     */
    public static Map<String,?> getAll2(){
        return getSharedPreferences3().getAll();
    }
    /**
     * Removes every key in PREFS_NAME at once, so afterwards each get method returns its fallback.
     */
    public static void clearAll() {
        SharedPreferences.Editor edit = getSharedPreferences3().edit();
        edit.clear();
        edit.apply();
    }
    public static boolean containsKey(Context context, String key){
        return context.getSharedPreferences(PREFS_NAME, 0).contains(key);
    }
    /**
     * Write path. Browser.getInstance() must already be set, as it must be for every method here
     * except removeKey and containsKey.
     */
    private static SharedPreferences getSharedPreferences() {
        return Browser.getInstance().getSharedPreferences(PREFS_NAME, MODE);
    }
    private static SharedPreferences getSharedPreferences3() {
        return Browser.getInstance().getSharedPreferences(PREFS_NAME, 0);
    }
}
