package settings;

import android.content.Context;

/**
 * Text values of small named preference files, such as the home-screen widget's language.
 */
public final class ShortcutSupportChecker {
    private ShortcutSupportChecker() {
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
