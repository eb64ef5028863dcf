package appinit;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Remembers when the user last touched the app.
 */
public class TouchEventHandler {
    public static volatile long lastTouchUptime;

    public void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchUptime = SystemClock.uptimeMillis();
        }
    }
}
