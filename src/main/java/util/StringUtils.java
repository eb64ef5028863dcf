package util;

import android.text.TextUtils;

/**
 * Text checks of the share code.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** A share that names no target app, so the user picks one from a panel. */
    public static boolean isSpecialShareType(String shareType) {
        return TextUtils.isEmpty(shareType);
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The parts of text between the separator (taken literally); none for null or empty text. */
    public static String[] split(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        return text.split(java.util.regex.Pattern.quote(separator));
    }
}
