package com.MelvaLor.Apollo;

import android.os.Bundle;

/**
 * Builds bundles of string values.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
