package androidx.work;

/**
 * Text of the share stats (an app class, not part of the work library).
 */
public final class StatText {
    /** A value as a stat records it: "" for none. */
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
