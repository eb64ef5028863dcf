package controller;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.module.iflow.NewsIFlowController;

import iflowsetting.InfoflowSettings;

/**
 * Told the user's preferred feed language: one other than the feed's is taken, and the tip that
 * tells of it is shown at the next chance.
 */
public class PrefLangCallback {
    private final NewsIFlowController controller;

    public PrefLangCallback(NewsIFlowController controller) {
        this.controller = controller;
    }

    public void onPrefLang(String language) {
        if (language != null && !language.equalsIgnoreCase(InfoflowSettings.getLanguage())) {
            InfoflowSettings.setLanguage(language);
            ArkSettingFlags.setBoolean("54E6400C691818547B9F73CD6B99D8D0", true, true);
        }
    }
}
