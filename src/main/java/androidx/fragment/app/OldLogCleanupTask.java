package androidx.fragment.app;

import android.content.Context;

import com.uc.sdk.ulog.ULogManager;

import java.io.File;

/**
 * Start-up housekeeping chosen by type (an app class, not part of the fragment library).
 * 3: deletes rolled-over file logs older than seven days.
 */
public class OldLogCleanupTask implements Runnable {
    private static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private final int type;
    private final Context context;

    public OldLogCleanupTask(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        if (type != 3) {
            return;
        }
        File dir = ULogManager.getLogDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > MAX_AGE_MILLIS) {
                file.delete();
            }
        }
    }
}
