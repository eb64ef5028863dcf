package com.uc.sdk.ulog;

import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.IoStreamUtils;

/**
 * The file log's writer: flush appends this process's log lines at or above the set level to
 * ulog.log; a file past the size limit is rolled over to ulog.log.1 first.
 */
public final class ULog {
    private static final ULog sInstance = new ULog();
    private static final String LEVELS = "VVVDIWEF";

    public static ULog getInstance() {
        return sInstance;
    }

    /** Whether the file log has been set up. */
    public static boolean isEnabled() {
        return ULogManager.getLogDir() != null;
    }

    public static synchronized void flush() {
        File dir = ULogManager.getLogDir();
        if (dir == null) {
            return;
        }
        File file = new File(dir, "ulog.log");
        if (file.length() > ULogManager.maxFileSize()) {
            file.renameTo(new File(dir, "ulog.log.1"));
        }
        char level = LEVELS.charAt(Math.max(0, Math.min(7, ULogManager.level())));
        InputStream in = null;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            java.lang.Process logcat = Runtime.getRuntime().exec(new String[] {
                    "logcat", "-d", "-v", "time", "--pid=" + Process.myPid(), "*:" + level});
            in = logcat.getInputStream();
            IoStreamUtils.copyStream(in, out);
        } catch (IOException ignored) {
        } finally {
            IoStreamUtils.closeQuietly(in);
        }
    }
}
