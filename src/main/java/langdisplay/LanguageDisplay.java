package langdisplay;

import locale.LanguageHelper;

/**
 * The name that a feed language is shown under.
 */
public final class LanguageDisplay {
    private LanguageDisplay() {
    }

    public static String displayName(String language) {
        return LanguageHelper.getLanguageName(language);
    }
}
