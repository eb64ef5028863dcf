/*
 * Stores a consent choice as an int in shared preferences: 1 accepted, 2 rejected, and a missing
 * value (read as 0) undecided. A stored value other than 0, 1 or 2 makes all three checks false.
 */
package com.zalvilor.android.browser.util;

public class GprdUtil {

    public static String confirmedKey = "gprd_confirmed";

    public static int stateAccepted = 1;
    public static int stateRejected = 2;

    public static boolean isAccepted() {
        return SharedPreferencesUtils.getInt2(confirmedKey, 0) == stateAccepted;
    }

    public static boolean isRejected() {
        return SharedPreferencesUtils.getInt2(confirmedKey, 0) == stateRejected;
    }

    public static boolean isUndecided() {
        return SharedPreferencesUtils.getInt2(confirmedKey, 0) == 0;

    }
}
