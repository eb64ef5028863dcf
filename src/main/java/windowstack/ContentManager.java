package windowstack;

import android.view.View;

import java.util.ArrayList;

import window.BaseWindow;

/**
 * The stack of the feed's windows; the last one pushed is on top. A window's host hears that it
 * is shown (pushed) and gone (removed).
 */
public class ContentManager {
    private final ArrayList<ContentWindow> windows = new ArrayList<ContentWindow>();
    /** Shows the windows pushed from now on and hides those removed (the main frame). */
    public Listener listener;

    public interface Listener {
        void onWindowPushed(ContentWindow window);

        void onWindowRemoved(ContentWindow window);
    }

    public void pushWindow(ContentWindow window, boolean animated) {
        windows.remove(window);
        windows.add(window);
        if (window instanceof BaseWindow) {
            ((BaseWindow) window).onLifecycleEvent(BaseWindow.LIFECYCLE_SHOWN);
        }
        if (listener != null) {
            listener.onWindowPushed(window);
        }
        if (window.host != null) {
            window.host.handleWindowEvent(window, BaseWindow.LIFECYCLE_SHOWN);
        }
    }

    /** The view that shows window on the stack: the window itself. */
    public View getContentView(ContentWindow window) {
        return window;
    }

    /** Takes the top window off the stack. */
    public void popWindow(boolean animated) {
        if (!windows.isEmpty()) {
            removeWindow(windows.get(windows.size() - 1), animated);
        }
    }

    public void removeWindow(ContentWindow window, boolean animated) {
        if (!windows.remove(window)) {
            return;
        }
        if (window instanceof BaseWindow) {
            ((BaseWindow) window).onLifecycleEvent(BaseWindow.LIFECYCLE_GONE);
        }
        if (listener != null) {
            listener.onWindowRemoved(window);
        }
        if (window.host != null) {
            window.host.handleWindowEvent(window, BaseWindow.LIFECYCLE_GONE);
        }
    }

    /** The window on top, or null when the stack is empty. */
    public ContentWindow getCurrentWindow() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** Once the channel edit is done, its window leaves the top of the stack. */
    public void setChannelEditDone(boolean done) {
        if (done && getCurrentWindow() instanceof channeledit.ChannelEditWindow) {
            popWindow(false);
        }
    }
}
