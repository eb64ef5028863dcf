package safemodelistener;

import android.content.Context;

import java.io.File;

import fileutil.IoFileUtils;

/**
 * Performs a safe-mode recovery. Each level clears more: 0 the caches, 1 also the web view data,
 * 2 also the databases.
 */
public class DefaultSafeModeListener {
    public void onRecover(Context context, int level) {
        IoFileUtils.clearDir(context.getCacheDir());
        if (level >= 1) {
            IoFileUtils.deleteFile(new File(context.getApplicationInfo().dataDir, "app_webview"));
        }
        if (level >= 2) {
            IoFileUtils.deleteFile(new File(context.getApplicationInfo().dataDir, "databases"));
        }
    }
}
