package com.uc.framework.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;

/**
 * The animatable part of a drawn view: translation, rotation and scale about a pivot point,
 * applied to the canvas before the view draws. Animators change the properties by their names
 * ("scaleX", "rotation"...); while any registered animator runs, the view counts as animating.
 */
public abstract class BaseAnimation implements ValueAnimator.AnimatorUpdateListener {
    /** Where the pivot sits on the view; the view turns it into a point. */
    public enum PivotPoint {
        LeftTop, Center, RightTop, LeftBottom, RightBottom
    }

    private float translationX;
    private float translationY;
    private float rotation;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private int pivotX;
    private int pivotY;
    private int runningAnimators;

    public abstract void updatePivotPoint(PivotPoint pivotPoint);

    public void setPivotPoint(PivotPoint pivotPoint) {
        updatePivotPoint(pivotPoint);
    }

    public void setPivotPointXY(int x, int y) {
        pivotX = x;
        pivotY = y;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public boolean isAnimating() {
        return runningAnimators > 0;
    }

    /** Counts animator as running from its start to its end. */
    public void registerAnimationStateListener(Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators++;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators = Math.max(0, runningAnimators - 1);
            }
        });
    }

    public void applyAnimationProperty(Canvas canvas) {
        canvas.translate(translationX, translationY);
        if (rotation != 0.0f) {
            canvas.rotate(rotation, pivotX, pivotY);
        }
        if (scaleX != 1.0f || scaleY != 1.0f) {
            canvas.scale(scaleX, scaleY, pivotX, pivotY);
        }
    }
}
