package quicksearch;

import android.os.Build;

/**
 * How the quick-search bar looks.
 */
public final class QuickSearchConfig {
    private QuickSearchConfig() {
    }

    /** The bar has a settings button where the system lets users manage a channel (Android 8). */
    public static boolean isSettingEntryEnabled() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
