package qg;

import android.graphics.Paint;

/**
 * The paint of the colour mask drawn over the feed's images in night mode; smooth edges.
 */
public class MaskPaint extends Paint {
    public MaskPaint() {
        super(Paint.ANTI_ALIAS_FLAG);
    }
}
