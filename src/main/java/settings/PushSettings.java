package settings;

import androidx.core.app.NotificationManagerCompat;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Whether the user lets the app post notifications, which push needs.
 */
public final class PushSettings {
    private PushSettings() {
    }

    public static boolean isEnabled() {
        return NotificationManagerCompat.from(ContextHolder.appContext).areNotificationsEnabled();
    }

    /** 1: notifications allowed, 2: turned off by the user. */
    public static int getPermissionState() {
        return isEnabled() ? 1 : 2;
    }
}
