package strings;

/**
 * Puts a name together from a prefix, a middle part and a suffix.
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String concat(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
}
