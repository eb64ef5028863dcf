package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Turns an icon round while running, one turn a second, as a refresh spinner.
 */
public class RefreshDrawable extends Drawable implements Animatable, Runnable {
    private static final long FRAME_MS = 16;
    private final Drawable mIcon;
    private boolean mRunning;
    private long mStartTime;

    public RefreshDrawable(Drawable icon) {
        mIcon = icon;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mIcon == null) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        if (mRunning) {
            float degrees = (SystemClock.uptimeMillis() - mStartTime) % 1000 * 0.36f;
            canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        }
        mIcon.setBounds(bounds);
        mIcon.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void run() {
        if (mRunning) {
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            run();
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIcon != null ? mIcon.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIcon != null ? mIcon.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (mIcon != null) {
            mIcon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mIcon != null) {
            mIcon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
