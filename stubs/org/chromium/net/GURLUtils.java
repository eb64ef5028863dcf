// Stand-in for the web engine's org.chromium.net.GURLUtils: the origin ("scheme://host[:port]/") of a URL,
// "" for a URL without one.
package org.chromium.net;

import android.net.Uri;

public final class GURLUtils {
    private GURLUtils() {
    }

    public static String a(String url) {
        if (url == null) return "";
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null || uri.getHost().isEmpty()) return "";
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()) + "/";
    }
}
