package androidx.fragment.app;

/**
 * Small shared helpers of the app.
 */
public final class d_2 {
    private d_2() {
    }

    /** The two texts joined, null written as "null". */
    public static String b(String first, String second) {
        return first + second;
    }
}
