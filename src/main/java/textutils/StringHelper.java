package textutils;

/**
 * Text checks of the mediation SDK.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
