package com.dorrorex.wa;

/**
 * Stat helpers.
 */
public final class WaDispatcher {
    /** Adds parameters given as key, value, key, value... */
    public static void appendParams(WaEvent.WaEventBuilder event, String[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            event.addParam(keysAndValues[i], keysAndValues[i + 1]);
        }
    }
}
