package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import com.mini.browser.R;

/**
 * Sets up the browser's notification channel, which its notifications are posted on.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "browser";

    public NotificationHelper(Service service) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
