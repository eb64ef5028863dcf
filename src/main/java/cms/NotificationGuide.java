package cms;

import android.content.Context;
import android.content.Intent;

import com.uc.browser.notification.guid.NotificationRequestActivity;

/**
 * Asks the user to turn on notifications for the feed.
 */
public class NotificationGuide {
    public void show(Context context) {
        Intent intent = new Intent(context, NotificationRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
