package org.chromium.base;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Locale;

/** This class contains utility functions with dependencies on API level 21. */
public class LocaleUtilsLevel21 {
    private LocaleUtilsLevel21() {
    }

    /**
     * Get the updated Locale for Android, replacing language codes found in the language map.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @VisibleForTesting
    public static Locale getUpdatedLocaleForAndroid(Locale locale) {
        // The looked-up value replaces the language code, not the country.
        String countryCode = (String) LocaleUtils.getLanguageMapForAndroid().get(locale.getLanguage());
        if (countryCode == null) {
            return locale;
        }
        // Keeps the country, script and variant of the original locale and changes only its
        // language.
        return new Locale.Builder().setLocale(locale).setLanguage(countryCode).build();
    }

    /**
     * Get the updated Locale for Chromium, replacing language codes found in the language map.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @VisibleForTesting
    public static Locale getUpdatedLocaleForChromium(Locale locale) {
        // Same logic as getUpdatedLocaleForAndroid, with the inverse map.
        String countryCode = (String) LocaleUtils.getLanguageMapForChromium().get(locale.getLanguage());
        if (countryCode == null) {
            return locale;
        }
        return new Locale.Builder().setLocale(locale).setLanguage(countryCode).build();
    }
}
