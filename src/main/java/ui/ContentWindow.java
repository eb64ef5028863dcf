package ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import rk.StatsManager;
import rk.StringResolver;

/**
 * A window of the main frame's content area. The registry hears of each one created and destroyed.
 * A back key that no view of the window takes does the frame's back (1162).
 */
public class ContentWindow extends FrameLayout {
    public ContentWindow(Context context) {
        super(context);
        ContentWindowRegistry.notifyCreated(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || frameBack(event);
    }

    /** Takes a back key; on its key up, so once a press, sends the frame's back. */
    protected boolean frameBack(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            StatsManager.getInstance().sendMessage(StringResolver.create(1162), 0);
        }
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    /** Called by the frame when the window is closed for good. */
    public void destroy() {
        ContentWindowRegistry.notifyDestroyed(this);
    }
}
