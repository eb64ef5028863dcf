package windowstack;

import java.util.ArrayList;

/**
 * The stack of the feed's windows; the last one pushed is on top.
 */
public class ContentManager {
    private final ArrayList<ContentWindow> windows = new ArrayList<ContentWindow>();

    public void pushWindow(ContentWindow window, boolean animated) {
        windows.remove(window);
        windows.add(window);
    }

    /** The window on top, or null when the stack is empty. */
    public ContentWindow getCurrentWindow() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** Once the channel edit is done, its window leaves the top of the stack. */
    public void setChannelEditDone(boolean done) {
        if (done && getCurrentWindow() instanceof channeledit.ChannelEditWindow) {
            windows.remove(windows.size() - 1);
        }
    }
}
