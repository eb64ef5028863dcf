/*
 * Shows six image views in a centred horizontal row and animates them as a rolling highlight. Each
 * tick lowers every dot's level by one down to 0, moves the head to the next dot with wraparound,
 * gives it the top level, and reposts itself. drawables holds one drawable per level and dotLevels
 * holds each dot's index into it; nothing here fills either or sets running, so both must be ready
 * before tickRunnable is posted.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RollingDots extends LinearLayout {
    public ArrayList drawables;
    /**
     * One entry per dot, each an index into drawables; needs at least as many entries as dotViews.
     */
    public int[] dotLevels;
    /**
     * Delay in milliseconds between ticks.
     */
    public int intervalMs;
    public int currentIndex;
    public boolean running;
    public Context context;
    public ArrayList dotViews;
    public Runnable tickRunnable;

    public RollingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.intervalMs = 200;
        this.currentIndex = 0;
        this.running = false;
        initDots(context);
    }

    public final void initDots(Context context) {
        this.context = context;
        // 17 is Gravity.CENTER and 0 is LinearLayout.HORIZONTAL.
        setGravity(17);
        setOrientation(0);
        this.dotViews = new ArrayList();
        this.drawables = new ArrayList();
        this.tickRunnable = new Runnable() {
            public final void run() {
                // The loop ends on the first tick after running turns false, since that tick skips
                // the repost.
                if (!RollingDots.this.running) {
                    return;
                }
                AnimationUtils.currentAnimationTimeMillis();
                int size = RollingDots.this.dotViews.size();
                for (int dot = 0; dot < size; dot++) {
                    if (RollingDots.this.dotLevels[dot] > 0) {
                        int[] levels = RollingDots.this.dotLevels;
                        levels[dot] = levels[dot] - 1;
                    }
                }
                // Example with 6 dots: head index 5 wraps to 0.
                RollingDots.this.currentIndex = (RollingDots.this.currentIndex + 1) % size;
                RollingDots.this.dotLevels[RollingDots.this.currentIndex] = RollingDots.this.drawables.size() - 1;
                for (int dot2 = 0; dot2 < size; dot2++) {
                    int level = RollingDots.this.dotLevels[dot2];
                    ((ImageView) RollingDots.this.dotViews.get(dot2)).setImageDrawable((Drawable) RollingDots.this.drawables.get(level));
                }
                // Reposts itself on this view's handler, so ticks keep running until running is
                // false.
                RollingDots.this.postDelayed(RollingDots.this.tickRunnable, (long) RollingDots.this.intervalMs);
            }
        };
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        LayoutParams lp = new LayoutParams(-2, -2);
        for (int i = 0; i < 6; i++) {
            ImageView dot = new ImageView(this.context);
            addView(dot, lp);
            this.dotViews.add(dot);
        }
    }

    /**
     * This constructor skips initDots, so dotViews, drawables and tickRunnable stay null.
     */
    public RollingDots(Context context) {
        super(context);
    }
}
