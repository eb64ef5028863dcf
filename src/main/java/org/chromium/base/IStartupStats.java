/*
 * Declares a sink for startup stats keyed by integer id, taken as timestamps or deltas and
 * committed as a string map with a callback.
 */
package org.chromium.base;

import android.webkit.ValueCallback;

import java.util.HashMap;

public interface IStartupStats {
    void commitStats(HashMap<String, String> stats, ValueCallback<String> callback);

    boolean ENABLE = true;
    void recordStatDelta(int id, long delta);

    void recordStatTime(int id);

    void recordStatTime(int id, long timestamp);
}
