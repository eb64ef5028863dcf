package app;

import config.ConfigProvider;

/**
 * The app-wide object that UI code reaches without a context: the configuration provider.
 */
public final class AppContextHolder {
    private static final ConfigProvider sProvider = new ConfigProvider();

    private AppContextHolder() {
    }

    public static Object get() {
        return sProvider;
    }
}
