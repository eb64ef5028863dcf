package oc;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view a GIF plays in; a tap starts or stops it through its manager.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context, final GifViewManager manager) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(v -> {
            if (manager.isPlaying()) {
                manager.stopPlay();
            } else {
                manager.startPlay(false);
            }
        });
    }
}
