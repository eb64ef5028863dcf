package df0;

import android.content.Context;
import android.content.SharedPreferences;

import support.JsTagDecoder;

/**
 * Server-given settings of the mediation SDK, kept in a preferences file.
 */
public class ConfigStore {
    private final String mFileName;

    public ConfigStore() {
        this("union_config");
    }

    protected ConfigStore(String fileName) {
        mFileName = fileName;
    }

    public SharedPreferences getPreferences() {
        return JsTagDecoder.context.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public int getInt(int defValue, String key) {
        return getPreferences().getInt(key, defValue);
    }
}
