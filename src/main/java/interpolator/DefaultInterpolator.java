package interpolator;

import android.animation.TimeInterpolator;

/**
 * The app's usual motion curve: starts slowly, speeds up and settles gently (cubic ease in-out).
 */
public class DefaultInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return 4f * input * input * input;
        }
        float t = 2f * input - 2f;
        return 0.5f * t * t * t + 1f;
    }
}
