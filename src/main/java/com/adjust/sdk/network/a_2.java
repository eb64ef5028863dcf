package com.adjust.sdk.network;

/**
 * Starts a string builder with a given text (app helper, not part of the attribution library).
 */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
