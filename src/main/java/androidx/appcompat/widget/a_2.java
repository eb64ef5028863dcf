package androidx.appcompat.widget;

import java.util.HashMap;

/**
 * Small shared helpers of the app.
 */
public final class a_2 {
    private a_2() {
    }

    /** Puts two int values under their keys. */
    public static void c(int first, HashMap<String, Object> map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
