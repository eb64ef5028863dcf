/*
 * Loading spinner that draws one drawable rotated about its centre. A handler on the main looper
 * adds 30 degrees per message and repaints, rescheduling itself every 100 ms while spinning is
 * true. That gives one full turn every 12 ticks, or 1.2 s. The view always measures to a fixed
 * square taken from a dimension resource.
 */
package com.uc.module.barcode.external.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.mini.browser.R;

public class RotateView extends View {
    
    /**
     * In degrees; it only grows, since canvas.rotate accepts angles past 360.
     */
    public int rotationAngle;
    
    public int width;
    
    public int height;
    
    public final Drawable loadingDrawable;
    
    public boolean spinning = false;
    
    public final RotateHandler handler;
    
    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new RotateHandler(Looper.getMainLooper());
        loadingDrawable = getResources().getDrawable(R.drawable.capture_loading);
        if (loadingDrawable != null) {
            // The view is square, width and height from one dimension; if the drawable is null
            // both stay 0 and the view measures 0 by 0.
            width = (int) (getResources().getDimension(R.dimen.capture_rotation_size));
            height = width;
            Rect rect = new Rect();
            rect.set(0, 0, width, height);
            loadingDrawable.setBounds(rect);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the loop, resets the angle and drops any pending tick.
        spinning = false;
        rotationAngle = 0;
        handler.removeMessages(START_ROTATE);
    }

    final class RotateHandler extends Handler {

        RotateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_ROTATE:
                    rotationAngle += 30;
                    invalidate();
                    // Pending ticks are removed before one is queued, so at most one is waiting
                    // and the speed cannot double.
                    if (spinning) {
                        handler.removeMessages(START_ROTATE);
                        handler.sendEmptyMessageDelayed(START_ROTATE, 100);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private static final int START_ROTATE = 1000;

    
    @Override
    public final void onDraw(Canvas canvas) {
        if (loadingDrawable != null) {
            canvas.save();
            // Rotation pivots on the centre of the width-by-height box the drawable is bounded to.
            canvas.rotate(rotationAngle, 1.0f * width / 2, 1.0f * height / 2);
            loadingDrawable.draw(canvas);
            canvas.restore();            
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent's constraints never change the size.
        setMeasuredDimension(width, height);
    }
}
