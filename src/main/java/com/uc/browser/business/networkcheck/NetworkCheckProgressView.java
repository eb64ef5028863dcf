/*
 * Draws a horizontal row of check steps, each made of a connector image and a status icon, and
 * marks one step as the one being checked with a spinning icon. Callers must set stepViews and
 * stepCount before calling setProgress, with at least stepCount rows of two views each.
 * setProgress redraws every step relative to the chosen index and moves the one shared rotation to
 * that step's icon.
 */
package com.uc.browser.business.networkcheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import theme.ColorResolver;

@SuppressLint("ViewConstructor")
public final class NetworkCheckProgressView extends LinearLayout {

    @NonNull
    public ImageView[][] stepViews;
    /**
     * -1 means no icon is spinning yet, so the first setProgress call has no animation to clear.
     */
    public int checkedIndex = -1;
    public final RotateAnimation rotateAnimation;
    public int stepCount;

    public NetworkCheckProgressView(final Context context, final AttributeSet attr) {
        super(context, attr);

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // One full turn about the icon's own centre (0.5 of its width and height).
        rotateAnimation = new RotateAnimation(
                0,
                360,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public final void setProgress(final int progress) {
        // Valid progress runs from 0 to stepCount - 1; with stepCount 4, only 0 to 3 pass.
        if (progress >= stepCount) {
            throw new IllegalArgumentException();
        }
        if (progress < 0) {
            throw new IllegalArgumentException();
        }

        // Stops the spin on the previously active icon before the index moves.
        if (checkedIndex >= 0) {
            stepViews[checkedIndex][1].clearAnimation();
        }

        checkedIndex = progress;
        ImageView[] views;
        for (int i = 0; i < stepCount; ++i) {
            views = stepViews[i];
            // Step 0 has no connector before it, so the first row's views[0] is never changed.
            if (i != 0) {
                views[0].setImageDrawable(ColorResolver.getDrawable(
                        checkedIndex >= i
                                ? "network_check_line_checked.png"
                                : "network_check_line_unchecked.png"
                ));
            }

            // With progress 2 of 4, steps 0 and 1 show checked, step 2 spins and step 3 shows
            // unchecked; the connectors before steps 1 and 2 show checked and the one before step
            // 3 unchecked.
            if (checkedIndex == i) {
                views[1].setImageDrawable(ColorResolver.getDrawable("network_check_checking.png"));
                // One animation instance is reused, so reset restarts it from 0 degrees on the new
                // icon.
                rotateAnimation.reset();
                views[1].startAnimation(rotateAnimation);
            } else {
                views[1].setImageDrawable(ColorResolver.getDrawable(
                        i < checkedIndex ? "network_check_checked.png" : "network_check_unchecked.png"
                ));
            }
        }
    }
}
