package urls;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Recognises web addresses and reads their parts.
 */
public final class UrlUtils {
    public static final Pattern urlPattern = Pattern.compile("^(https?)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    private UrlUtils() {
    }

    public static boolean isWebUrl(String url) {
        return url != null && urlPattern.matcher(url.trim()).matches();
    }

    /** The value of the query parameter name, or null when the address has none. */
    public static String getParam(String url, String name) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** The address without surrounding blanks; "" for none. */
    public static String normalize(String url) {
        return url == null ? "" : url.trim();
    }

    /** Whether the address already carries a query string. */
    public static boolean hasQuery(String url) {
        return url != null && url.indexOf('?') >= 0;
    }

    /** The address with params added to its query string. */
    public static String appendParams(String url, java.util.Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** True for the browser's own pages ("about:", "ext:"), which are not loaded from the web. */
    public static boolean isInternalUrl(String url) {
        return url != null && (url.startsWith("about:") || url.startsWith("ext:"));
    }
}
