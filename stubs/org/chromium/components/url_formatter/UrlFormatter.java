// Stand-in for the web engine's org.chromium.components.url_formatter.UrlFormatter: an origin as shown to
// people (host, with a port that is not the scheme's default).
package org.chromium.components.url_formatter;

import android.net.Uri;

public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static String a(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) return url;
        return uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
    }
}
