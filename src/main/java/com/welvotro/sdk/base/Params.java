package com.welvotro.sdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Option bag keyed by int ids. Every call locks the bag, so one instance may be shared by the
 * caller's thread and the SDK's worker threads.
 */
public final class Params {
    private final Map<Integer, Object> mValues = new HashMap<>();

    private Params() {
    }

    public static Params create() {
        return new Params();
    }

    public synchronized Object get(int key) {
        return mValues.get(key);
    }

    /**
     * Returns defValue when the key is absent or holds null; the caller's type decides the cast.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(int key, T defValue) {
        Object value = mValues.get(key);
        return value != null ? (T) value : defValue;
    }

    public synchronized Params put(int key, Object value) {
        mValues.put(key, value);
        return this;
    }

    /**
     * Copies every entry of other into this bag; keys present in both take other's value.
     */
    public Params merge(Params other) {
        if (other == null || other == this) {
            return this;
        }
        Map<Integer, Object> copy;
        synchronized (other) {
            copy = new HashMap<>(other.mValues);
        }
        synchronized (this) {
            mValues.putAll(copy);
        }
        return this;
    }

    @Override
    public synchronized String toString() {
        return mValues.toString();
    }
}
