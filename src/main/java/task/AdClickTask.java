package task;

import if0.AdAdapter;

/**
 * Writes the "click" event of an ad to the charge log.
 */
public class AdClickTask implements Runnable {
    private final AdAdapter mAdapter;

    public AdClickTask(AdAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        ChargeLog.write("click", mAdapter);
    }
}
