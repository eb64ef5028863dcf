package androidx.fragment.app;

/**
 * String building shared by the app's path code (not part of the fragment library).
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends three parts to builder and returns the whole text. */
    public static String b(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
