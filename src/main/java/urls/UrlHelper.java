package urls;

/**
 * Makes a page address ready for parameters to be added to it.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** The address, trimmed, with a query part that "&name=value" can follow ("?" added when it has none). */
    public static String normalize(String url) {
        String address = url == null ? "" : url.trim();
        return address.indexOf('?') >= 0 ? address : address + "?";
    }
}
