package dexcallback;

import android.app.Application;

import dexloader.MultiDexUtils;

/**
 * Told when the secondary dexes are installed: marks them loaded for the waiting processes.
 */
public class LoadDexesCallback {
    private final Application application;

    public LoadDexesCallback(Application application) {
        this.application = application;
    }

    public void onInstalled() {
        MultiDexUtils.setDexesLoading(application, false);
    }
}
