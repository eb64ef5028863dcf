package startup;

import android.app.Application;

import dexinfo.DexInfoManager;

/**
 * Background work at the end of start-up: reads what the app knows of its internal dexes, so that
 * the first dex load does not have to.
 */
public class LateStartupTask implements Runnable {
    private final Application application;

    public LateStartupTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        synchronized (DexInfoManager.class) {
            if (!DexInfoManager.isInitialized) {
                DexInfoManager.initSuccess = DexInfoManager.init(application);
                DexInfoManager.isInitialized = true;
            }
        }
    }
}
