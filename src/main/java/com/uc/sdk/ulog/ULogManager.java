package com.uc.sdk.ulog;

import android.app.Application;
import android.util.Log;

import java.io.File;

/**
 * The file log: messages at or above the level go to files/ulog, and to the console when asked;
 * a file that passes maxFileSize is rolled over to ulog.log.1.
 */
public final class ULogManager {
    private static volatile int sLevel = Log.INFO;
    private static volatile Config sConfig;

    private ULogManager() {
    }

    public static final class Config {
        final File dir;
        final boolean consoleLog;
        final long maxFileSize;
        final boolean debugMode;

        Config(File dir, boolean consoleLog, long maxFileSize, boolean debugMode) {
            this.dir = dir;
            this.consoleLog = consoleLog;
            this.maxFileSize = maxFileSize;
            this.debugMode = debugMode;
        }
    }

    public static final class Builder {
        private final Application application;
        public boolean consoleLog = true;
        public int level = Log.INFO;
        public long maxFileSize = 1024 * 1024L;
        public boolean debugMode;

        public Builder(Application application) {
            this.application = application;
        }

        public Config build() {
            sLevel = level;
            return new Config(new File(application.getFilesDir(), "ulog"), consoleLog, maxFileSize, debugMode);
        }
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void init(Config config) {
        config.dir.mkdirs();
        sConfig = config;
        Log.i("ULogManager", "file log in " + config.dir + ", level " + sLevel);
    }

    static int level() {
        return sLevel;
    }

    static long maxFileSize() {
        Config config = sConfig;
        return config != null ? config.maxFileSize : Long.MAX_VALUE;
    }

    /** The log directory, or null before init. */
    public static File getLogDir() {
        Config config = sConfig;
        return config != null ? config.dir : null;
    }
}
