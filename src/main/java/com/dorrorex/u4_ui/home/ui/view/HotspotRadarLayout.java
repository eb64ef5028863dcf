/*
 * A relative layout that draws concentric circles behind its children. The circles are a solid
 * center disc plus a mid and an outer circle whose radii come from the public fields midRadius and
 * outerRadius. On attach it lazily creates two repeating 2 s ValueAnimators with update listeners
 * and starts only the radar one; both are cancelled on detach. setAvatar swaps the text for the
 * image and needs onFinishInflate to have found those children first.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import ga.PulseUpdateListener;
import ga.RadarUpdateListener;

/**
 * 雷达动画布局
 */
public class HotspotRadarLayout extends RelativeLayout {
    /**
     * 24 dp converted to pixels and rounded by adding 0.5 before truncating; at density 2.0 this
     * gives 48.5, which becomes 48.
     */
    public final int centerRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()) + 0.5);
    /**
     * Starts at 50 dp and is replaced in onSizeChanged with 40% of the measured width, so a width
     * of 500 gives 200.
     */
    public int radarRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()) + 0.5);
    /**
     * 20% of full opacity: 255 × 0.2 = 51.
     */
    public final int ringAlpha = (int) (255 * 0.2f);
    public TextView showText;
    public CircleImageView avatarView;
    public final Paint centerPaint;
    public final Paint ringPaint;
    public final Paint outerPaint;
    public ValueAnimator pulseAnimator;
    public ValueAnimator radarAnimator;
    public int centerColor;
    public int midRadius;
    public int outerRadius;
    public boolean drawEnabled = true;

    public HotspotRadarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotspotRadarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default, and this call is what lets the circles be drawn.
        setWillNotDraw(false);
        centerPaint = new Paint();
        ringPaint = new Paint();
        outerPaint = new Paint();

        centerPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(ringAlpha);
        outerPaint.setAntiAlias(true);

        // Copied into centerPaint on each onDraw, so changing this field recolors the disc on the
        // next draw.
        centerColor = Color.parseColor("#FFFF6D1D");
    }

    public final void setAvatar(BitmapDrawable bd) {
        showText.setVisibility(GONE);
        avatarView.setImageDrawable(bd);
        avatarView.setVisibility(VISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {

        super.onAttachedToWindow();

        // The animators are created only once and reused on later attaches; duration, repeat and
        // listener are applied on each attach.
        if (radarAnimator == null) {
            radarAnimator = ValueAnimator.ofFloat(0, 1);
        }

        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(0, 1);
        }

        radarAnimator.setDuration(2000);
        radarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radarAnimator.addUpdateListener(new RadarUpdateListener(this));

        pulseAnimator.setDuration(2000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new PulseUpdateListener(this));

        // Only the radar animator starts here; the pulse animator is configured but not started in
        // this class.
        radarAnimator.start();
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animators repeat forever, so they are cancelled when the view leaves the window.
        if (radarAnimator != null) {
            radarAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when disabled or before layout gives a width. The mid ring and outer
        // circle are drawn first, and the center disc goes on top at full alpha whatever alpha the
        // paint had before.
        if (!drawEnabled) {
            return;
        }
        if (getWidth() == 0) {
            return;
        }
        int cx = getWidth() / 2, cy = getHeight() / 2;

        centerPaint.setColor(centerColor);
        canvas.drawCircle(cx, cy, midRadius, ringPaint);
        canvas.drawCircle(cx, cy, outerRadius, outerPaint);

        centerPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, centerRadius, centerPaint);
    }



    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The children are looked up only after inflation; calling setAvatar before this finds
        // null views.
        showText = (TextView) findViewById(R.id.show_text);
        avatarView = (CircleImageView) findViewById(R.id.swof_avatar);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radarRadius = (int) (getMeasuredWidth() * 0.4f);
    }
}
