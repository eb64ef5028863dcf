package parse;

/**
 * Ids and numbers sent as text; text that is no number gives the default.
 */
public final class IdParser {
    private IdParser() {
    }

    public static long parseLong(String text) {
        try {
            return text != null ? Long.parseLong(text.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int parseInt(int defValue, String text) {
        try {
            return text != null ? Integer.parseInt(text.trim()) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Whether the comma-separated list of ids holds id. */
    public static boolean contains(String ids, String id) {
        if (ids == null || id == null) {
            return false;
        }
        for (String item : ids.split(",")) {
            if (item.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
