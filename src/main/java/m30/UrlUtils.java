package m30;

import android.net.Uri;

/**
 * Reading parts of web addresses.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The decoded value of the address's query parameter of that name; null when it has none. */
    public static String getQueryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
