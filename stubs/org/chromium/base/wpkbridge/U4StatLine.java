// Stand-in for the web engine's org.chromium.base.wpkbridge.U4StatLine: a pooled key/value stat line.
package org.chromium.base.wpkbridge;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class U4StatLine extends HashMap<String, String> implements U4Line.Clearable {
    private static final ArrayDeque<U4StatLine> sPool = new ArrayDeque<>();

    public static U4StatLine obtain() {
        synchronized (sPool) {
            U4StatLine line = sPool.poll();
            return line != null ? line : new U4StatLine();
        }
    }

    public void recycle() {
        clear();
        synchronized (sPool) {
            if (sPool.size() < 8) sPool.push(this);
        }
    }

    /** Copies every key/value of from into this line, each key prefixed. */
    public U4StatLine kvs(U4StatLine from, String prefix) {
        for (Map.Entry<String, String> e : from.entrySet()) {
            put(prefix + e.getKey(), e.getValue());
        }
        return this;
    }
}
