package feature;

import settings.SettingsStore;

/**
 * Switches of the feed's web pages, read from the settings: a page may ask for the user's info
 * ("user_info_enable"), and pages in the UC web core get the "ucweb" extension
 * ("ucweb_js_enable"). Both are on unless set to "0".
 */
public final class FeatureConfig {
    private static FeatureConfig sInstance;
    public final boolean userInfoEnabled;
    public final boolean ucwebJsEnabled;

    private FeatureConfig() {
        SettingsStore settings = SettingsStore.getInstance();
        userInfoEnabled = !"0".equals(settings.getString("user_info_enable"));
        ucwebJsEnabled = !"0".equals(settings.getString("ucweb_js_enable"));
    }

    public static synchronized FeatureConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureConfig();
        }
        return sInstance;
    }
}
