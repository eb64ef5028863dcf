/*
 * Shows a themed drawable over a themed background and draws the drawable rotated by angle around
 * its own centre. Each message with what 1000 on the main-thread handler adds 20 degrees and
 * redraws; the handler does not resend the message, so each step needs its own. Detaching resets
 * the angle and drops pending messages, and measuring always uses the drawable's intrinsic size.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import theme.ThemeResolver;

import theme.ColorResolver;

import q30.StringUtils2;

public class RotateView extends View {
    public final int drawableWidth;
    public final int drawableHeight;
    public final Drawable drawable;
    public String drawableKey;
    public String backgroundKey;
    /**
     * Grows by 20 per message with no wrap at 360; canvas.rotate accepts any value.
     */
    public int angle;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            if (msg.what == 1000) {
                RotateView.this.angle = RotateView.this.angle + 20;
                RotateView.this.invalidate();
            }
        }
    };

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (StringUtils2.isEmpty(this.drawableKey)) {
            this.drawableKey = ThemeResolver.resolve("hotresource_loading");
        }
        this.drawable = ColorResolver.getDrawable(this.drawableKey);
        // Intrinsic size fixed here and reused for measuring, the drawable's bounds and the
        // rotation pivot.
        this.drawableWidth = this.drawable.getIntrinsicWidth();
        this.drawableHeight = this.drawable.getIntrinsicHeight();
        Rect bounds = new Rect();
        bounds.set(0, 0, this.drawableWidth, this.drawableHeight);
        this.drawable.setBounds(bounds);
        if (StringUtils2.isEmpty(this.backgroundKey)) {
            this.backgroundKey = ThemeResolver.resolve("hotresource_loadbg");
        }
        setBackgroundDrawable(ColorResolver.getDrawable(this.backgroundKey));
    }

    public final void onDraw(Canvas canvas) {
        if (this.drawable != null) {
            canvas.save();
            // Pivot is the drawable's centre, e.g. a 48x48 drawable turns around (24, 24); save
            // and restore keep the rotation from affecting later drawing.
            canvas.rotate((float) this.angle, (1.0f * ((float) this.drawableWidth)) / 2.0f, (1.0f * ((float) this.drawableHeight)) / 2.0f);
            this.drawable.draw(canvas);
            canvas.restore();
        }
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.angle = 0;
        // Pending steps are dropped so none arrive while detached.
        this.handler.removeMessages(1000);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so parent constraints do not change the size.
        setMeasuredDimension(this.drawableWidth, this.drawableHeight);
    }
}
