package cp;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

import java.io.File;

import prefs.SharedPrefs;

/**
 * Storage of the A/B test groups: the app's own preferences, one file per name under files/abtest,
 * shared by all processes, and the groups that the remote configuration assigns.
 */
public final class ABTestStorage {
    private ABTestStorage() {
    }

    /** Read from the file on each call, so it holds what any process wrote last. */
    public static SharedPreferences getPreferences(String name) {
        File dir = new File(ContextHolder.appContext.getFilesDir(), "abtest");
        dir.mkdirs();
        return new SharedPrefs(new File(dir, "abtest" + name + ".json"), Context.MODE_PRIVATE);
    }

    /** The number kept as text under namespace + key in the given settings source, or defValue. */
    public static int getInt(String source, String namespace, String key, int defValue) {
        String value = ContextHolder.appContext.getSharedPreferences(source, Context.MODE_PRIVATE)
                .getString(namespace + key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
