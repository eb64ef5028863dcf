package task;

import if0.AdAdapter;

/**
 * Writes that a cached ad was handed out, with its three counters (-1 when unknown), to the
 * charge log.
 */
public class ShortcutEventRecordTask implements Runnable {
    private final AdAdapter mAdapter;
    private final int mFirst;
    private final int mSecond;
    private final int mThird;

    public ShortcutEventRecordTask(AdAdapter adapter, int first, int second, int third) {
        mAdapter = adapter;
        mFirst = first;
        mSecond = second;
        mThird = third;
    }

    @Override
    public void run() {
        ChargeLog.write("cache_hit", mAdapter, "c1", String.valueOf(mFirst), "c2", String.valueOf(mSecond),
                "c3", String.valueOf(mThird));
    }
}
