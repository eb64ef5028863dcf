package animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;

import toolbar.ItemAnimator;

/**
 * The toolbar's item animations: an outgoing view shrinks to 0.8 and fades out, an incoming one
 * grows from 0.8 and fades in; a moved view slides from its old place to its new one.
 */
public class AnimatorFactory implements ItemAnimator {
    private static final float SMALL = 0.8f;

    public static ObjectAnimator createOutAnimator(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, SMALL),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, SMALL),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
    }

    public static ObjectAnimator createInAnimator(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", SMALL, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", SMALL, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
    }

    @Override
    public Animator createMove(View fromView, View toView, Point from, Point to) {
        ObjectAnimator move = ObjectAnimator.ofPropertyValuesHolder(toView,
                PropertyValuesHolder.ofFloat("translationX", from.x - to.x, 0.0f),
                PropertyValuesHolder.ofFloat("translationY", from.y - to.y, 0.0f));
        move.setDuration(250L);
        return move;
    }

    @Override
    public void applyMove(View fromView, View toView, float progress, Point from, Point to) {
        toView.setTranslationX((from.x - to.x) * (1.0f - progress));
        toView.setTranslationY((from.y - to.y) * (1.0f - progress));
    }

    @Override
    public void applyProgress(View fromView, View toView, float progress) {
        float shrink = (1.0f - SMALL) * progress;
        fromView.setAlpha(1.0f - progress);
        fromView.setScaleX(1.0f - shrink);
        fromView.setScaleY(1.0f - shrink);
        toView.setAlpha(progress);
        toView.setScaleX(SMALL + shrink);
        toView.setScaleY(SMALL + shrink);
    }
}
