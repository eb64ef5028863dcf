package androidx.room;

import android.app.Application;

import dexinstall.DexInstaller;
import dexloader.MultiDexUtils;

/**
 * Work of the dex-loading process, chosen by type (an app class, not part of the room library).
 * 2: installs the secondary dexes and marks them loaded, which releases the waiting main process.
 */
public class i_2 implements Runnable {
    private final int type;
    private final Application application;

    public i_2(int type, Application application) {
        this.type = type;
        this.application = application;
    }

    @Override
    public void run() {
        if (type == 2) {
            try {
                DexInstaller.getInstance().install(application);
            } catch (Throwable ignored) {
            }
            MultiDexUtils.setDexesLoading(application, false);
        }
    }
}
