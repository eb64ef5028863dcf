package oq;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.mini.browser.R;

import theme.ColorResolver;

/**
 * The guide to clearing the current default browser: the steps, and a finger that moves to the
 * "clear defaults" button and taps it, over and over while the guide has focus.
 */
public class ClearGuideController implements GuideController {
    public Activity activity;
    public AnimatorSet animatorSet;
    /** Whether the animation should run; a stop ends the repeats. */
    public boolean running;
    private View finger;

    @Override
    public void show() {
        activity.setContentView(R.layout.default_browser_clear_guide);
        activity.findViewById(R.id.clear_guide_root).setBackgroundColor(ColorResolver.getColor("default_browser_clear_guide_bg"));
        finger = activity.findViewById(R.id.clear_guide_finger);
    }

    @Override
    public void startAnimation() {
        if (finger == null || animatorSet.isStarted()) {
            return;
        }
        running = true;
        if (animatorSet.getChildAnimations().isEmpty()) {
            float distance = ColorResolver.getDimension(R.dimen.default_browser_clear_guide_finger_move);
            ObjectAnimator move = ObjectAnimator.ofFloat(finger, "translationY", distance, 0f);
            move.setDuration(800);
            ObjectAnimator tap = ObjectAnimator.ofFloat(finger, "scaleX", 1f, 0.85f, 1f);
            tap.setDuration(300);
            ObjectAnimator tapY = ObjectAnimator.ofFloat(finger, "scaleY", 1f, 0.85f, 1f);
            tapY.setDuration(300);
            animatorSet.play(move).before(tap);
            animatorSet.play(tap).with(tapY);
        }
        animatorSet.start();
    }

    @Override
    public void stopAnimation() {
        running = false;
        animatorSet.cancel();
    }
}
