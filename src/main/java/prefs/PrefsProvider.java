package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * The feed's preference files by name; null before the feed module has its context.
 */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences getPreferences(String name) {
        Context context = UacTaskFactory.appContext;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
