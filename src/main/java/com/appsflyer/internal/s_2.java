package com.appsflyer.internal;

import java.util.HashMap;

/**
 * Builds parameter maps from alternating keys and values.
 */
public final class s_2 {
    private s_2() {
    }

    public static HashMap<String, String> b(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
