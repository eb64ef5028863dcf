package locale;

import java.util.Locale;

/**
 * The languages the feed offers in a country, by language code.
 */
public final class LanguageHelper {
    private LanguageHelper() {
    }

    /** The language codes of the country's feed; English only outside the countries listed. */
    public static String[] getSupportedLanguages(String country) {
        if ("IN".equalsIgnoreCase(country)) {
            return new String[] {"english", "hindi", "tamil", "marathi", "telugu", "gujarati", "bengali", "kannada", "malayalam", "punjabi", "odia"};
        }
        return new String[] {"english"};
    }

    /** The name that the language code shows under. */
    public static String getLanguageName(String code) {
        return code == null || code.isEmpty() ? "" : code.substring(0, 1).toUpperCase(Locale.US) + code.substring(1);
    }

    /** The feed's language now. */
    public static String getCurrentLanguage() {
        return iflowsetting.InfoflowSettings.getLanguage();
    }
}
