package f90;

import bz.AppContext;

import config.ConfigManager;

import h40.FileManagerParams;

/**
 * Readies the share core for the file manager screens: the app context they read, and the
 * core's settings and stats.
 */
public class FileManagerInitializer {
    private final FileManagerParams params;

    public FileManagerInitializer(FileManagerParams params) {
        this.params = params;
    }

    public void start() {
        if (AppContext.context == null) {
            AppContext.context = params.environment.context.getApplicationContext();
        }
        ConfigManager.getInstance().load();
    }
}
