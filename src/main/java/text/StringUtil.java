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

    /** text as a long, or defValue when it is null or no number. */
    public static long toLongOr(long defValue, String text) {
        try {
            return text == null ? defValue : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int toIntOr(int defValue, String text) {
        try {
            return text == null ? defValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
