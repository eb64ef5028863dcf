package androidx.appcompat.widget;

import java.util.HashMap;

/**
 * Small shared helpers of the app.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * (a - b) / c + d in whole numbers: half a text height below a top ((bottom - top) / 2 + top),
     * or the rows that n cells fill in c columns ((n - 1) / c + 1).
     */
    public static int a(int a, int b, int c, int d) {
        return (a - b) / c + d;
    }

    /** Puts two int values under their keys. */
    public static void c(int first, HashMap<String, Object> map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
