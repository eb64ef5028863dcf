package core;

import com.uc.webkit.WebViewEntry;

/**
 * Which web core shows the feed's pages: the UC core once its engine has started, otherwise the
 * system web view.
 */
public final class CoreInfo {
    public static final int CORE_TYPE_UC = 1;
    public static final int CORE_TYPE_SYSTEM = 2;
    /** Set when the web views' cache must be dropped before the next page is shown. */
    public static volatile boolean clearCacheRequested;

    private CoreInfo() {
    }

    public static boolean isUcCore() {
        return WebViewEntry.isInitialized();
    }

    public static int getCoreType() {
        return isUcCore() ? CORE_TYPE_UC : CORE_TYPE_SYSTEM;
    }

    public static boolean shouldClearCache() {
        return clearCacheRequested;
    }
}
