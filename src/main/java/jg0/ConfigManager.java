package jg0;

import service.ServiceLocator;

/**
 * The shared instance of a config class.
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    public static <T> T getInstance(Class<T> cls) {
        return ServiceLocator.get(cls);
    }
}
