package af;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows a like animation in its liked or unliked state, played through or set at once.
 */
public final class LottieAnimHelper {
    private LottieAnimHelper() {
    }

    public static void update(LottieAnimationView view, boolean liked, boolean animate) {
        if (view.isAnimating()) {
            view.cancelAnimation();
        }
        if (liked && animate) {
            view.setProgress(0f);
            view.playAnimation();
        } else {
            view.setProgress(liked ? 1f : 0f);
        }
    }
}
