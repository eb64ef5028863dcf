package config;

import settings.SettingsStore;

/**
 * Gives UI code the source of the app's settings.
 */
public final class ConfigProvider {
    public SettingsStore getSource() {
        return SettingsStore.getInstance();
    }
}
