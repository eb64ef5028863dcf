package oq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Plays the clear-default guide's animation again after a short pause, until it is stopped.
 */
public final class ClearGuideAnimatorListener extends AnimatorListenerAdapter {
    private final ClearGuideController controller;

    public ClearGuideAnimatorListener(ClearGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.running) {
            animation.setStartDelay(600);
            animation.start();
        }
    }
}
