package gate;

import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.uc.framework.uac.impl.ContextHolder;

import config.FeatureSwitch;

/**
 * Whether the notification guide may be shown: the remote switch is on, the system can ask for
 * notifications, and they are off now.
 */
public class FeatureGate {
    private static final FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return FeatureSwitch.isEnabled("notification_guide_switch");
    }

    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !NotificationManagerCompat.from(ContextHolder.appContext).areNotificationsEnabled();
    }
}
