package localization;

import java.util.Locale;

/**
 * The device's language as the browser names languages: language and country in lower case,
 * e.g. "en-us"; only the language when the locale has no country.
 */
public final class LocaleProvider {
    private LocaleProvider() {
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage().toLowerCase(Locale.US);
        return country.isEmpty() ? language : language + "-" + country.toLowerCase(Locale.US);
    }
}
