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
}
