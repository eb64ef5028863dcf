package urlformat;

import android.net.Uri;

/**
 * An address as a suggestion row shows it: host, path and query, without the scheme.
 */
public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static String format(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getEncodedPath() == null || "/".equals(uri.getEncodedPath()) ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        return host + path + query;
    }
}
