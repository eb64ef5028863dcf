package urls;

import java.util.regex.Pattern;

/**
 * Recognises web addresses.
 */
public final class UrlUtils {
    public static final Pattern urlPattern = Pattern.compile("^(https?)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    private UrlUtils() {
    }

    public static boolean isWebUrl(String url) {
        return url != null && urlPattern.matcher(url.trim()).matches();
    }
}
