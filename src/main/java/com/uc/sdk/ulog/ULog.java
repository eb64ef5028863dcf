package com.uc.sdk.ulog;

import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.IoStreamUtils;

/**
 * The file log's writer: flush appends this process's log lines at or above the set level to
 * ulog.log; a file past the size limit is rolled over to ulog.log.1 first.
 */
public final class ULog {
    private static final ULog sInstance = new ULog();
    private static final String LEVELS = "VVVDIWEF";
    private static String sLastLine;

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
            List<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
            int start = sLastLine == null ? 0 : lines.lastIndexOf(sLastLine) + 1;
            for (int i = start; i < lines.size(); i++) {
                out.write((lines.get(i) + "\n").getBytes(StandardCharsets.UTF_8));
            }
            if (!lines.isEmpty()) {
                sLastLine = lines.get(lines.size() - 1);
            }
        } catch (IOException ignored) {
        } finally {
            IoStreamUtils.closeQuietly(in);
        }
    }
}
