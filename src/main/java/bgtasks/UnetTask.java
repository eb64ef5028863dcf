package bgtasks;

import android.content.Context;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

/**
 * Network set-up, chosen by type. 3: installs the HTTP response cache (10 MiB in the cache
 * directory) for the app's URL connections.
 */
public class UnetTask implements Runnable {
    private final int type;
    private final Context context;

    public UnetTask(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        if (type == 3 && HttpResponseCache.getInstalled() == null) {
            try {
                HttpResponseCache.install(new File(context.getCacheDir(), "http"), 10L * 1024 * 1024);
            } catch (IOException ignored) {
            }
        }
    }
}
