package theme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

/**
 * The colours that suit the system's notification background.
 */
public final class NotificationTheme {
    private final boolean dark;

    private NotificationTheme(boolean dark) {
        this.dark = dark;
    }

    public static NotificationTheme from(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new NotificationTheme(night == Configuration.UI_MODE_NIGHT_YES);
    }

    /** The colour of a notification's text: light on the dark background, dark on the light one. */
    public int getTextColor() {
        return dark ? Color.argb(0xDE, 0xFF, 0xFF, 0xFF) : Color.argb(0xDE, 0, 0, 0);
    }
}
