package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import support.JsTagDecoder;

/**
 * Values kept in one preferences file of the SDK.
 */
public class PreferenceStore {
    private final String mFileName;

    protected PreferenceStore(String fileName) {
        mFileName = fileName;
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
