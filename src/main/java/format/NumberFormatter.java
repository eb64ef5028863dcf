package format;

import java.util.Locale;

/**
 * Counts as cards show them: up to 999 as they are, then "1.2K", "3.4M", "5.6B".
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"K", "M", "B"};
        double value = count;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }
}
