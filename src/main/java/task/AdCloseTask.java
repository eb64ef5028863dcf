package task;

import if0.AdAdapter;

/**
 * Writes the "close" event of an ad to the charge log.
 */
public class AdCloseTask implements Runnable {
    private final AdAdapter mAdapter;

    public AdCloseTask(AdAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        ChargeLog.write("close", mAdapter);
    }
}
