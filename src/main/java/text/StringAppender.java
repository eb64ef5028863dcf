package text;

/**
 * Ends a message built in a StringBuilder with a value and a closing part.
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String append(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
