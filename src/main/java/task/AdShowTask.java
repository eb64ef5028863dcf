package task;

import if0.AdAdapter;

/**
 * Writes the "show" event of an ad to the charge log.
 */
public class AdShowTask implements Runnable {
    private final AdAdapter mAdapter;

    public AdShowTask(AdAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        ChargeLog.write("show", mAdapter);
    }
}
