package mpprefs;

import android.content.Context;

/**
 * Opens preference files shared between the app's processes.
 */
public final class PrefsFactory {
    private PrefsFactory() {
    }

    /** The file is opened again on each call, so it always holds the latest writes. */
    public static MultiProcessPrefs get(Context context, String name, boolean unusedA, boolean unusedB) {
        return new MultiProcessPrefs(context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS));
    }
}
