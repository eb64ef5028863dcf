package com.zalvilor.android.browser;

import android.text.TextUtils;
import android.util.Patterns;

import com.zalvilor.android.browser.util.WebAddress;

import java.net.URISyntaxException;

/**
 * Tells typed addresses from search words and completes them.
 */
public class UrlUtils {

    private static final String[] SCHEMES_WITHOUT_SLASHES = {"about:", "market:", "javascript:", "mailto:"};

    private static boolean hasScheme(String text) {
        if (text.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            return true;
        }
        for (String scheme : SCHEMES_WITHOUT_SLASHES) {
            if (text.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    /** True for an address with a scheme or a web address without spaces, such as example.org/a. */
    public static boolean isValidUrl(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String text = input.trim();
        return !text.contains(" ") && (hasScheme(text) || Patterns.WEB_URL.matcher(text).matches());
    }

    /**
     * Trims the address and gives one without a scheme http:// (https:// when secure is set);
     * addresses with a scheme stay as they are.
     */
    public static String normalizeUrl(String url, boolean secure) {
        String text = url.trim();
        if (hasScheme(text)) {
            return text;
        }
        return (secure ? "https://" : "http://") + text;
    }

    /** The host of a web address, or null when it has none. */
    public static String getHost(String url) {
        try {
            return new WebAddress(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
