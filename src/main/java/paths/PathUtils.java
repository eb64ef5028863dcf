package paths;

/**
 * Joins the parts of a path or name.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String dir, String separator, String name) {
        return join(dir, separator, name);
    }
}
