package text;

/**
 * Trims characters off the ends of keys and paths.
 */
public final class KeySetUtils {
    private KeySetUtils() {
    }

    /** Drops count characters from the end and start characters from the front of s. */
    public static String trimEnd(int count, int start, String s) {
        return s.substring(start, s.length() - count);
    }
}
