package urlutil;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the address of a log server upload: the server's address with the command id and the
 * given parameters as query values.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** null when the server's address is empty. */
    public static String build(String url, String cmdId, Map<String, String> params) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (cmdId != null) {
            builder.appendQueryParameter("cmd", cmdId);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
