package config;

/**
 * On/off switches of the remote configuration; a switch is on when its value is "1" or "true".
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String key) {
        String value = ConfigUtil.getString(key, "");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
