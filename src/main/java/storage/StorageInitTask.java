package storage;

import android.content.Context;

import appconst.AppDirs;

/**
 * Start-up storage work, chosen by type. 1: creates the app's working directories.
 */
public class StorageInitTask implements Runnable {
    private final int type;
    private final Context context;

    public StorageInitTask(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        if (type == 1) {
            AppDirs.getWaDir().mkdirs();
            context.getCacheDir().mkdirs();
        }
    }
}
