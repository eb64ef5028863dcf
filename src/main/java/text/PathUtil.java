package text;

/**
 * Builds paths and signed texts out of four parts.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
