package sharecfg;

import config.ConfigUtil;
import share.ShareTarget;

/**
 * Feature switches of the feed's home page and its share targets.
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static boolean isHomepageSettingEnabled() {
        return "1".equals(ConfigUtil.getString("homepage_setting_switch", "0"));
    }

    /** The share target of the app with this share type, such as "Whatsapp". */
    public static ShareTarget findShareApp(String shareType) {
        ShareTarget target = new ShareTarget();
        target.shareType = shareType;
        return target;
    }
}
