package com.MelvaLor.Apollo;

import java.util.HashSet;

import b2.KeySetUtils;

/**
 * The set of a statistics rule's only parameter name.
 */
public final class SingleSetUtils {
    private SingleSetUtils() {
    }

    public static HashSet<String> setOf(String name) {
        return KeySetUtils.setOf(name);
    }
}
