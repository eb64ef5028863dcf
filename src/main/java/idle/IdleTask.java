package idle;

import com.uc.framework.uac.impl.ContextHolder;

import java.io.File;

/**
 * Work for when the main thread is idle after start, chosen by type. 2: deletes temporary files
 * older than a day.
 */
public class IdleTask implements Runnable {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private final int type;

    public IdleTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 2) {
            return;
        }
        File[] files = new File(ContextHolder.appContext.getCacheDir(), "tmp").listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > DAY_MILLIS) {
                file.delete();
            }
        }
    }
}
