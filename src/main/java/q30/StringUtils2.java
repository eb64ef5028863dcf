package q30;

/**
 * Null-safe text checks shared by the app's modules.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** text, or defValue when text is null or empty. */
    public static String orDefault(String text, String defValue) {
        return isEmpty(text) ? defValue : text;
    }

    /** True for null, empty or only blanks. */
    /** "true" or "1" as true, "false" or "0" as false, else defValue. */
    public static boolean parseBoolean(String text, boolean defValue) {
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        return "false".equalsIgnoreCase(text) || "0".equals(text) ? false : defValue;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b) {
        return equals(a, b);
    }

    /** text without surrounding blanks; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String fromBytes(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** Null-safe equality of two texts. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
    }

    /** Whether the two texts are the same, ignoring case; false when either is null. */
    public static boolean matches(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** The parts of text between the separator (taken literally); empty parts are kept. */
    public static String[] split(String text, String separator) {
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }
}
