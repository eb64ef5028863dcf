package mainframe;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import ui.ContentWindow;

/**
 * A content window that shows a window of another part over the home window: a window of the
 * feed's stack (the reader) takes the keys itself, the gallery hears that it is closed (13); a back key
 * that the window does not take is the frame's back.
 */
public class HostedWindow extends ContentWindow {
    public final View window;

    public HostedWindow(Context context, View window) {
        super(context);
        this.window = window;
        addView(window, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Back as a key of the window's own; true when the window took it. */
    public boolean back() {
        return window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return window.dispatchKeyEvent(event) || frameBack(event);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (window instanceof e40.ContentWindow) {
            ((e40.ContentWindow) window).onEvent(e40.ContentWindow.EVENT_CLOSED);
        }
    }
}
