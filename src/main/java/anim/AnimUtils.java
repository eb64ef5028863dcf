package anim;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device plays animations (the system's animator scale is not switched off).
 */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static boolean isAnimationEnabled(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
}
