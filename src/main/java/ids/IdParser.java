package ids;

/**
 * Reads ids given as text.
 */
public final class IdParser {
    private IdParser() {
    }

    /** The id as a number, 0 when it is missing or not a number. */
    public static long normalize(String id) {
        try {
            return id != null ? Long.parseLong(id.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The id as a number, defaultId when it is missing or not a number. */
    public static int parseInt(int defaultId, String id) {
        try {
            return id != null ? Integer.parseInt(id.trim()) : defaultId;
        } catch (NumberFormatException e) {
            return defaultId;
        }
    }
}
