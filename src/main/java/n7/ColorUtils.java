package n7;

import android.graphics.Color;

/**
 * Colours given as text ("#RRGGBB", "#AARRGGBB" or a colour name); 0 (transparent) for text that
 * is no colour.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parse(String text) {
        try {
            return text != null && !text.isEmpty() ? Color.parseColor(text) : 0;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
