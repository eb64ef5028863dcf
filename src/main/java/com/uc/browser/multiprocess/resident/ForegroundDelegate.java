package com.uc.browser.multiprocess.resident;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.framework.uac.impl.ContextHolder;

/**
 * Runs the resident service in the foreground while a start intent carries the icon of its
 * notification (a drawable id, under the extra key), and out of it otherwise.
 */
public final class ForegroundDelegate {
    public interface Callback {
        /** A callback that only ever leaves the foreground (the resident service itself) keeps this. */
        default void onForeground(int noteId, @NonNull Notification notification) {
        }

        void onStopForeground();
    }

    static final int NOTE_ID = 1216514;
    private static final String CHANNEL = "resident";
    private static final ForegroundDelegate sInstance = new ForegroundDelegate();

    private ForegroundDelegate() {
    }

    public static ForegroundDelegate getInstance() {
        return sInstance;
    }

    public void handle(Intent intent, Callback callback) {
        int icon = intent.getIntExtra("", 0);
        if (icon <= 0) {
            callback.onStopForeground();
            return;
        }
        Context context = ContextHolder.appContext;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(context.getString(R.string.app_name)).setOngoing(true);
        callback.onForeground(NOTE_ID, builder.build());
    }
}
