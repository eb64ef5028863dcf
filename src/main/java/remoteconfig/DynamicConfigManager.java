package remoteconfig;

import com.uc.ark.base.setting.ArkSettingFlags;

import java.util.HashMap;

/**
 * The feed's built-in config (configMap), copied into the stored config on install, and whether
 * this install has been through that.
 */
public class DynamicConfigManager {
    /** The one manager of the process. */
    public static final class InstanceHolder {
        private static final DynamicConfigManager INSTANCE = new DynamicConfigManager();

        public static DynamicConfigManager getInstance() {
            return INSTANCE;
        }
    }

    private static final String KEY_INSTALLED = "iflow_dynamic_config_installed";
    /** The built-in values, by key. */
    public final HashMap<String, String> configMap = new HashMap<String, String>();

    /** Whether this install has already been marked. */
    public static boolean isFirstInstall() {
        return ArkSettingFlags.getBoolean(KEY_INSTALLED, false);
    }

    /** Marks the install; fresh tells a clean install from a replace install. */
    public void markInstalled(boolean fresh) {
        ArkSettingFlags.setBoolean(KEY_INSTALLED, true, true);
    }
}
