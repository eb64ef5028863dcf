package urlparams;

import java.util.Locale;

import urls.UrlUtils;

/** Adds the parameters that the feed's web pages read to an address: the user's language. */
public final class UrlParamUtils {
    private UrlParamUtils() {
    }

    public static String addCommonParams(String url) {
        if (UrlUtils.getParam(url, "lang") != null) {
            return url;
        }
        return url + (UrlUtils.hasQuery(url) ? "&" : "?") + "lang=" + Locale.getDefault().getLanguage();
    }
}
