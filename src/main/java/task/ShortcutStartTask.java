package task;

import if0.AdAdapter;

/**
 * Writes the "reward" event of an ad to the charge log.
 */
public class ShortcutStartTask implements Runnable {
    private final AdAdapter mAdapter;

    public ShortcutStartTask(AdAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        ChargeLog.write("reward", mAdapter);
    }
}
