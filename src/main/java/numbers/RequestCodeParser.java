package numbers;

/**
 * Reads numbers sent as text.
 */
public final class RequestCodeParser {
    private RequestCodeParser() {
    }

    /** The number in text, or defaultValue when there is none. */
    public static int parseInt(int defaultValue, String text) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
