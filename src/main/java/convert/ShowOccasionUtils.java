package convert;

/**
 * Reads a push field as a number.
 */
public final class ShowOccasionUtils {
    private ShowOccasionUtils() {
    }

    /** The value as an int (a number, or text holding one), else defValue. */
    public static int toInt(int defValue, Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }
}
