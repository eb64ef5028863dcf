package wj;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Parameters of a UI event, keyed by the ids of tj.ContentKeys. Taken from a small pool with
 * obtain() and handed back with recycle(); a recycled object must not be kept.
 */
public final class EventParams {
    private static final int POOL_SIZE = 16;
    private static final ArrayList<EventParams> sPool = new ArrayList<>();
    private final SparseArray<Object> mValues = new SparseArray<>();

    private EventParams() {
    }

    public static EventParams obtain() {
        synchronized (sPool) {
            if (!sPool.isEmpty()) {
                return sPool.remove(sPool.size() - 1);
            }
        }
        return new EventParams();
    }

    public void recycle() {
        mValues.clear();
        synchronized (sPool) {
            if (sPool.size() < POOL_SIZE && !sPool.contains(this)) {
                sPool.add(this);
            }
        }
    }

    public EventParams put(int key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public void putAll(EventParams other) {
        if (other != null) {
            for (int i = 0; i < other.mValues.size(); i++) {
                mValues.put(other.mValues.keyAt(i), other.mValues.valueAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int key) {
        return (T) mValues.get(key);
    }

    /** The value under key, or defValue when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(int key, T defValue) {
        return mValues.indexOfKey(key) >= 0 ? (T) mValues.get(key) : defValue;
    }

    public boolean containsKey(int key) {
        return mValues.indexOfKey(key) >= 0;
    }
}
