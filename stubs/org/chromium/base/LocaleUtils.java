// Stand-in for the web engine's org.chromium.base.LocaleUtils: the language codes Chromium spells
// differently from Android, and BCP 47 tags.
package org.chromium.base;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocaleUtils {
    private static final Map<String, String> sLanguageMapForChromium = new HashMap<>();
    private static final Map<String, String> sLanguageMapForAndroid = new HashMap<>();

    static {
        sLanguageMapForChromium.put("iw", "he");
        sLanguageMapForChromium.put("ji", "yi");
        sLanguageMapForChromium.put("in", "id");
        sLanguageMapForChromium.put("tl", "fil");

        sLanguageMapForAndroid.put("he", "iw");
        sLanguageMapForAndroid.put("yi", "ji");
        sLanguageMapForAndroid.put("id", "in");
        sLanguageMapForAndroid.put("fil", "tl");
    }

    private LocaleUtils() {
    }

    public static Map<String, String> getLanguageMapForChromium() {
        return sLanguageMapForChromium;
    }

    public static Map<String, String> getLanguageMapForAndroid() {
        return sLanguageMapForAndroid;
    }

    public static String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
