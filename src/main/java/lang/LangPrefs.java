package lang;

import com.uc.ark.base.setting.ArkSettingFlags;

import ij.AppNameHelper;
import iflowsetting.InfoflowSettings;

/**
 * The feed's language settings and the state of its preferred-language offer.
 */
public final class LangPrefs {
    public static final String KEY_PREF_LANG_ENABLED = "iflow_pref_lang_enabled";
    public static final String KEY_PREF_LANG = "iflow_pref_lang";
    public static final String KEY_PREF_LANG_SELECTED = "iflow_pref_lang_selected";

    private LangPrefs() {
    }

    /** The browser's own language. */
    public static String getAppLanguage() {
        return AppNameHelper.getValue("set_lang");
    }

    /** The feed's language. */
    public static String getLanguage() {
        return InfoflowSettings.getLanguage();
    }

    public static boolean isPrefLangEnabled() {
        return ArkSettingFlags.getBoolean(KEY_PREF_LANG_ENABLED, true);
    }

    /** Whether a preferred language has been found for the user. */
    public static boolean isPrefLangSet() {
        return !ArkSettingFlags.getStringWithDefault(KEY_PREF_LANG, "").isEmpty();
    }

    /** Whether the user has answered the preferred-language offer. */
    public static boolean isPrefLangSelected() {
        return ArkSettingFlags.getBoolean(KEY_PREF_LANG_SELECTED, false);
    }
}
