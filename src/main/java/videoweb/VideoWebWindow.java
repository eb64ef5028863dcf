package videoweb;

import android.content.Context;

import windowstack.ContentWindow;

/**
 * A web page of the feed that plays a video.
 */
public class VideoWebWindow extends ContentWindow {
    public VideoWebWindow(Context context) {
        super(context);
    }
}
