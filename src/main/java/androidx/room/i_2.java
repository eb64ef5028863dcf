package androidx.room;

import cleanmonitor.UsageMonitor;

import junk.JunkCleanManager;

/**
 * Work posted by the cleaner's home screen (not a class of the Room library).
 * Case 4: the searches that the monitor's screen shows start, each reporting to the monitor.
 */
public final class i_2 implements Runnable {
    private final int type;
    private final UsageMonitor monitor;

    public i_2(int type, UsageMonitor monitor) {
        this.type = type;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (type == 4) {
            JunkCleanManager manager = JunkCleanManager.JunkManagerHolder.instance;
            for (int junkType : monitor.usedTypes) {
                manager.register(junkType, monitor);
            }
        }
    }
}
