package androidx.room;

import android.app.Application;

import cleanmonitor.UsageMonitor;

import dexinstall.DexInstaller;
import dexloader.MultiDexUtils;
import junk.JunkCleanManager;

/**
 * Background work chosen by type (an app class, not part of the room library).
 * 2: the dex-loading process installs the secondary dexes and marks them loaded, which releases
 * the waiting main process.
 * 4: the searches that the cleaner monitor's screen shows start, each reporting to the monitor.
 */
public final class BackgroundTypedTask implements Runnable {
    private final int type;
    private final Application application;
    private final UsageMonitor monitor;

    public BackgroundTypedTask(int type, Application application) {
        this.type = type;
        this.application = application;
        this.monitor = null;
    }

    public BackgroundTypedTask(int type, UsageMonitor monitor) {
        this.type = type;
        this.application = null;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (type == 2) {
            try {
                DexInstaller.getInstance().install(application);
            } catch (Throwable ignored) {
            }
            MultiDexUtils.setDexesLoading(application, false);
        } else if (type == 4) {
            JunkCleanManager manager = JunkCleanManager.JunkManagerHolder.instance;
            for (int junkType : monitor.usedTypes) {
                manager.register(junkType, monitor);
            }
        }
    }
}
