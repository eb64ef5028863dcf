package iflowsetting;

import com.uc.ark.base.setting.ArkSettingFlags;

import config.ConfigUtil;
import ij.AppNameHelper;

/**
 * The feed's language, country and home page settings, as the browser and the remote config set
 * them.
 */
public final class InfoflowSettings {
    /** Whether the new style of the feed's home page was asked for. */
    public static boolean newHomePage;

    private InfoflowSettings() {
    }

    public static String getLanguage() {
        return ArkSettingFlags.getStringWithDefault("infoflow_language", AppNameHelper.getValue("set_lang"));
    }

    public static void setLanguage(String lang) {
        ArkSettingFlags.setString("infoflow_language", lang, true);
    }

    public static String getCountry() {
        String country = AppNameHelper.getValue("set_cc");
        return country == null || country.isEmpty() ? null : country;
    }

    /** The user may pick the feed's language when the feed offers more than one. */
    public static boolean canChangeLanguage() {
        return isSupportMultiLanguage();
    }

    public static boolean isSupportMultiLanguage() {
        return "1".equals(ConfigUtil.getString("iflow_multi_language", "0"));
    }

    public static boolean isInfoflowHomePage() {
        return ArkSettingFlags.getBoolean("027FC970ED1DE27EE8AC11257BDCCBAD", false);
    }

    public static boolean isSupportRunInfoFlowVersion() {
        return !"0".equals(ConfigUtil.getString("iflow_run_version", "1"));
    }
}
