package url;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks addresses before the app sends anything to them.
 */
public final class UrlValidator {
    private UrlValidator() {
    }

    /** An http or https address with a host. */
    public static boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
