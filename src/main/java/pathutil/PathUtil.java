package pathutil;

/**
 * Joins a label and a value for the SDK's log lines; a missing value shows as "null".
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String concat(String label, String value) {
        return label + value;
    }
}
