package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

import support.JsTagDecoder;

/**
 * Values kept in one preferences file: an SDK's own, or the browser's (the static setter).
 */
public class PreferenceStore {
    private final String mFileName;

    protected PreferenceStore(String fileName) {
        mFileName = fileName;
    }

    /** Sets a value of the browser's own preference file. */
    public static void setBoolean(String key, boolean value) {
        ContextHolder.appContext.getSharedPreferences("preference_store", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** A value of the browser's own preference file. */
    public static boolean getBrowserBoolean(String key, boolean defValue) {
        return ContextHolder.appContext.getSharedPreferences("preference_store", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public SharedPreferences getPreferences() {
        return JsTagDecoder.context.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public int getInt(int defValue, String key) {
        return getPreferences().getInt(key, defValue);
    }
}
