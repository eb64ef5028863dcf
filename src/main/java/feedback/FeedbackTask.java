package feedback;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.mini.browser.R;
import com.uc.base.push.PushBroadcastReceiver;
import com.uc.framework.uac.impl.ContextHolder;

import display.PervadeShower;

/**
 * Tells the user that their feedback got a reply: a notification with the reply, which opens the
 * browser.
 */
public class FeedbackTask implements Runnable {
    static final int NOTIFICATION_ID = 0x4642;
    private final String reply;

    public FeedbackTask(PushBroadcastReceiver receiver, String reply) {
        this.reply = reply;
    }

    @Override
    public void run() {
        Context context = ContextHolder.appContext;
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PervadeShower.channel(context))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.push_feedback_reply_title))
                .setContentText(reply)
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_IMMUTABLE));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }
}
