package urlparse;

import android.net.Uri;

/**
 * Reads an address typed or stored without a scheme as a web address.
 */
public final class UrlParser {
    private UrlParser() {
    }

    public static Uri parse(String url) {
        Uri uri = Uri.parse(url.trim());
        return uri.getScheme() == null ? Uri.parse("http://" + url.trim()) : uri;
    }
}
