package windowstack;

import android.content.Context;

/** The window at the bottom of the stack: the feed's home. */
public class HomeWindow extends ContentWindow {
    public HomeWindow(Context context) {
        super(context);
    }
}
