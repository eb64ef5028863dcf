package androidx.fragment.app;

import java.util.Collections;
import java.util.HashSet;

/**
 * Text and name-set helpers of the app's statistics code (not part of the fragment library).
 */
public final class d_2 {
    private d_2() {
    }

    /** The two texts one after the other. */
    public static String b(String first, String second) {
        return first + second;
    }

    /** Adds three more parameter names to a statistics rule's set. */
    public static void c(HashSet<String> set, String first, String second, String third) {
        Collections.addAll(set, first, second, third);
    }
}
