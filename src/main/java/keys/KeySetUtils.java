package keys;

/**
 * Builds file names and keys out of their parts.
 */
public final class KeySetUtils {
    private KeySetUtils() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
