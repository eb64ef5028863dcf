package resource;

import java.util.regex.Pattern;

/**
 * What a typed text says as an address: whether it carries a scheme ("https://...", a full
 * address) and its host.
 */
public final class UrlInfo {
    /** A host name ending in a top-level domain of letters. */
    public static final Pattern HOST_PATTERN = Pattern.compile("^([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}$",
            Pattern.CASE_INSENSITIVE);
    public static final Pattern IP_PATTERN = Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");

    public final boolean isFullUrl;
    public final String host;

    public UrlInfo(String text) {
        String url = text.trim();
        int scheme = url.indexOf("://");
        isFullUrl = scheme > 0 && url.substring(0, scheme).matches("[a-zA-Z][a-zA-Z0-9+.-]*");
        String rest = isFullUrl ? url.substring(scheme + 3) : url;
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#', ':'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        host = rest.substring(0, end);
    }
}
