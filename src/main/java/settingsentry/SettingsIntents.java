package settingsentry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The intent of a notification's settings button: the system page where the user manages the
 * app's notifications. page names the notification it comes from (1 quick search, 4 and 8 the
 * operations notification) and travels as an extra.
 */
public final class SettingsIntents {
    private SettingsIntents() {
    }

    public static Intent create(int page, Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        intent.putExtra("setting_page", page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
