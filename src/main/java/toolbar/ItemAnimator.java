package toolbar;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;

/**
 * Animates a toolbar item from its old view to its new one, played by an Animator or driven by
 * hand with a progress from 0 to 1.
 */
public interface ItemAnimator {
    /** Moves the new view from the old view's place (from) to its own (to). */
    Animator createMove(View fromView, View toView, Point from, Point to);

    void applyMove(View fromView, View toView, float progress, Point from, Point to);

    /** Fades the old view out and the new one in. */
    void applyProgress(View fromView, View toView, float progress);
}
