package highlight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The glow drawn under a pressed toolbar item: on press it grows from the centre of the view
 * (progress 0 to 1) at alpha 0.52; on release it fades out. The view shifts the canvas to the
 * pressed item before drawing it.
 */
public final class HighlightDrawer {
    public final View view;
    public Drawable drawable;
    public int width;
    public int height;
    public float progress;
    public float alpha = 0.52f;
    public AnimatorSet animatorSet;

    public HighlightDrawer(View view) {
        this.view = view;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        view.invalidate();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        view.invalidate();
    }

    public void setPressed(boolean pressed) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        if (pressed) {
            alpha = 0.52f;
            animatorSet.play(ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f));
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(this, "alpha", alpha, 0.0f));
        }
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    public void draw(Canvas canvas) {
        if (drawable == null || progress <= 0.0f || alpha <= 0.0f) {
            return;
        }
        int w = (int) (width * progress);
        int h = (int) (height * progress);
        int left = (view.getWidth() - w) / 2;
        int top = (view.getHeight() - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.setAlpha((int) (alpha * 255));
        drawable.draw(canvas);
    }
}
