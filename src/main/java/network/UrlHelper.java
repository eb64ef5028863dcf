package network;

import android.net.Uri;

/**
 * Parts of web addresses.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** The host of url, or null when url is empty or has none. */
    public static String getHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
