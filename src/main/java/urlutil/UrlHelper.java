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
}
