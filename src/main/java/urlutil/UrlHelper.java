package urlutil;

/**
 * Addresses taken from the configuration.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** url made absolute: an address without a scheme is taken as http. */
    public static String resolve(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    /** The host of url, or null when it has none. */
    public static String getHost(String url) {
        return url == null ? null : android.net.Uri.parse(url).getHost();
    }
}
