package com.adjust.sdk.network;

import java.util.Collections;
import java.util.HashSet;

/**
 * String and name-set helpers of the app (not part of the attribution library).
 */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    /** Adds four more parameter names to a statistics rule's set. */
    public static void d(HashSet<String> set, String first, String second, String third, String fourth) {
        Collections.addAll(set, first, second, third, fourth);
    }
}
