package ri;

/**
 * Holds the app's one ViewCache.
 */
public final class ViewCacheHolder {
    private static final ViewCache sCache = new ViewCache();

    private ViewCacheHolder() {
    }

    public static ViewCache get() {
        return sCache;
    }
}
