package paths;

/**
 * Joins path parts.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
