package preflang;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.module.iflow.business.littlelang.PrefLangConfig;

import controller.PrefLangCallback;
import lang.LangPrefs;

/**
 * Works out the user's preferred feed language: locally from what is stored, or from the config
 * that the preferred-language request answers, which is kept for the statistics.
 */
public class PrefLangManager {
    /** The one manager of the process. */
    public static final class InstanceHolder {
        private static final PrefLangManager INSTANCE = new PrefLangManager();

        public static PrefLangManager getInstance() {
            return INSTANCE;
        }
    }

    private volatile PrefLangConfig config;

    /** Tells the callback the stored preferred language, null when there is none. */
    public static void check(PrefLangCallback callback) {
        String language = ArkSettingFlags.getStringWithDefault(LangPrefs.KEY_PREF_LANG, "");
        callback.onPrefLang(language.isEmpty() ? null : language);
    }

    /** The config of the last answered request, null before one. */
    public PrefLangConfig getConfig() {
        return config;
    }

    /** Keeps the answered config and its language, then tells the callback as a local check does. */
    public void onRequestResult(PrefLangConfig result, PrefLangCallback callback) {
        if (result != null) {
            config = result;
            if (result.prefer_lang != null && !result.prefer_lang.isEmpty()) {
                ArkSettingFlags.setString(LangPrefs.KEY_PREF_LANG, result.prefer_lang, true);
            }
        }
        check(callback);
    }
}
