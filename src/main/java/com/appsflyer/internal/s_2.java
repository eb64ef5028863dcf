package com.appsflyer.internal;

import android.os.Bundle;

/**
 * Builds small bundles of string pairs.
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
}
