package windowstack;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A full-screen window of the feed (channel list, reader, web page) kept on a ContentManager's
 * stack.
 */
public class ContentWindow extends FrameLayout {
    public ContentWindow(Context context) {
        super(context);
    }
}
