package task;

import if0.AdAdapter;

/**
 * Writes a continue-load success of an ad, with its duration, to the charge log.
 */
public class AdSuccessTask implements Runnable {
    private final AdAdapter mAdapter;
    private final long mDuration;
    private final int mAdType;
    private final int mPayId;

    public AdSuccessTask(AdAdapter adapter, long duration, int adType, int payId) {
        mAdapter = adapter;
        mDuration = duration;
        mAdType = adType;
        mPayId = payId;
    }

    @Override
    public void run() {
        ChargeLog.write("success", mAdapter, "dur", String.valueOf(mDuration), "type", String.valueOf(mAdType),
                "pay", String.valueOf(mPayId));
    }
}
