package qa;

import android.content.Context;

/**
 * A colour that stays the same for a name, for avatars without a picture.
 */
public final class ColorHelper {
    private static final int[] COLORS = {0xFFEF5350, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC, 0xFFFFA726, 0xFF26A69A};

    private ColorHelper() {
    }

    public static int colorFor(Context context, String name) {
        return COLORS[Math.abs((name == null ? "" : name).hashCode() % COLORS.length)];
    }
}
