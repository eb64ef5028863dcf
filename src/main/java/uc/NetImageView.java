package uc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import h30.DimenUtils;

/**
 * The image view of a network picture; with round set its corners are rounded.
 */
public class NetImageView extends ImageView {
    private final boolean mRound;
    private final Path mClip = new Path();

    public NetImageView(Context context, boolean round) {
        super(context);
        mRound = round;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRound) {
            float radius = DimenUtils.dpToPx(4);
            mClip.reset();
            mClip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(mClip);
        }
        super.onDraw(canvas);
    }
}
