package session;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.base.Params;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import if0.AdAdapter;
import mediation.MediationRequest;
import mediation.MediationTask;
import mediation.SessionAdEvent;

/**
 * One load of an ad: asks every network of the slot and reports the first ad or, when all of
 * them fail, the last error. Other events of the adapters go straight to the listener.
 */
public class AdRequestSession implements Runnable, AdAdapter.Listener {
    public static final int EVENT_LOADED = 1001;

    public final Tracker tracker;
    private final MediationRequest mRequest;
    private final Callback mCallback;
    private final AdAdapter.Listener mListener;
    private final String mSlotId;
    private List<Object> mAdapters;
    private int mPending;
    private boolean mDone;

    public AdRequestSession(MediationRequest request, Callback callback, AdAdapter.Listener listener) {
        mRequest = request;
        mCallback = callback;
        mListener = listener;
        Params options = request.options;
        mSlotId = options.get(101, "");
        tracker = new Tracker(options.get(150, 0));
    }

    @Override
    public void run() {
        List<Object> adapters = mRequest.createAdapters(mSlotId);
        if (adapters.isEmpty()) {
            mCallback.onMediationRequestFail(new MediationTask(mRequest), "no network for slot", mSlotId);
            return;
        }
        synchronized (this) {
            mAdapters = adapters;
            mPending = adapters.size();
        }
        for (Object o : adapters) {
            AdAdapter adapter = (AdAdapter) o;
            adapter.adId = mRequest.adId;
            adapter.context = mRequest.context;
            adapter.setListener(this);
            adapter.loadAd();
        }
    }

    @Override
    public void onSessionAdEvent(SessionAdEvent event) {
        if (event.eventType == EVENT_LOADED || event.eventType == AdAdapter.EVENT_ERROR) {
            synchronized (this) {
                if (mDone) {
                    return;
                }
                mPending--;
                if (event.eventType == AdAdapter.EVENT_ERROR && mPending > 0) {
                    return;
                }
                mDone = true;
            }
            if (event.eventType == EVENT_LOADED) {
                mCallback.onTaskSuccess(event.adId, firstReady());
            } else {
                mCallback.onTaskFail(event.adId, null, mSlotId, event.error);
            }
            return;
        }
        mListener.onSessionAdEvent(event);
    }

    private synchronized AdAdapter firstReady() {
        for (Object o : mAdapters) {
            if (((AdAdapter) o).isReady()) {
                return (AdAdapter) o;
            }
        }
        return null;
    }

    public interface Callback {
        void onAppendAd(String adId, AdRequestSession session, String slotId);

        void onMediationRequestFail(MediationTask task, String type, String slotId);

        void onTaskFail(String adId, AdAdapter adapter, String slotId, AdError error);

        void onTaskSuccess(String adId, AdAdapter adapter);
    }

    /** Timing marks of the session and its fetch mode (option 150). */
    public static final class Tracker {
        private final Timing mTiming;

        Tracker(int mode) {
            mTiming = new Timing(mode);
        }

        public Timing getTiming() {
            return mTiming;
        }
    }

    public static final class Timing {
        private final int mMode;
        private final Map<String, Long> mMarks = new HashMap<>();

        Timing(int mode) {
            mMode = mode;
        }

        public synchronized void record(String name, long value) {
            mMarks.put(name, value);
        }

        public int getMode() {
            return mMode;
        }
    }
}
