package com.appsflyer.internal;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Builds small bundles and parameter maps of string pairs (an app class, not part of the
 * attribution library).
 */
public final class s_2 {
    private s_2() {
    }

    public static Bundle a(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** A map of alternating keys and values. */
    public static HashMap<String, String> b(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
