package util;

/**
 * Joins name parts with '/', e.g. join(3, "SendData") gives "3/SendData".
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String join(int id, String name) {
        return id + "/" + name;
    }
}
