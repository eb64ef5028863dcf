package homesettings;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.work.w_2;

/**
 * How the home page's window is set up, as its content lays out under the system bars.
 */
public class HomeSettings {
    /** Whether the main activity's status bar lets the page show through it. */
    public boolean isStatusBarTransparent() {
        Activity activity = w_2.d;
        if (activity == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || Color.alpha(activity.getWindow().getStatusBarColor()) == 0;
    }
}
