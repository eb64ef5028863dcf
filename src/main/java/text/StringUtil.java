package text;

/**
 * Puts a message together from its parts.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String format(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
