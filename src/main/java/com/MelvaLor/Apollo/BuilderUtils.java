package com.MelvaLor.Apollo;

/**
 * Appends several parts to a StringBuilder in one call.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static void appendAll(String first, String second, String third, StringBuilder sb) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }
}
