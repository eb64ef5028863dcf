package g90;

import h40.FileManagerEnvironment;

import j90.FileManagerEvents;

import rk.StatsManager;

/**
 * Puts the module's environment on the message bus for the browser's foreground and theme changes.
 */
public final class FileManagerRegistry {
    private FileManagerRegistry() {
    }

    public static void register(FileManagerEnvironment environment) {
        StatsManager.getInstance().register(environment, FileManagerEvents.FOREGROUND_CHANGE);
        StatsManager.getInstance().register(environment, FileManagerEvents.THEME_CHANGE);
    }
}
