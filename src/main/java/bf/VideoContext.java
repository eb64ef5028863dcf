package bf;

import android.content.Context;

import tint.TintContext;

/**
 * The context of a video card shown among immersed videos: its icons are tinted light over the
 * dark video surroundings.
 */
public class VideoContext extends TintContext {
    public VideoContext(Context base) {
        super(base, "default_white");
    }
}
