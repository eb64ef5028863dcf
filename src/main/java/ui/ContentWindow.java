package ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A window of the main frame's content area. The registry hears of each one created and destroyed.
 */
public class ContentWindow extends FrameLayout {
    public ContentWindow(Context context) {
        super(context);
        ContentWindowRegistry.notifyCreated(this);
    }

    /** Called by the frame when the window is closed for good. */
    public void destroy() {
        ContentWindowRegistry.notifyDestroyed(this);
    }
}
