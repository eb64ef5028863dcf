package com.MelvaLor.Apollo;

import java.util.HashSet;

import b2.KeySetUtils;

/**
 * The set of three parameter names of a statistics rule.
 */
public final class SetUtils {
    private SetUtils() {
    }

    public static HashSet<String> setOf(String first, String second, String third) {
        return KeySetUtils.setOf(first, second, third);
    }
}
