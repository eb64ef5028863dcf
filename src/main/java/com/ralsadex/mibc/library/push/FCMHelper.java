/*
 * Turns a raw push data payload (a JSON string) into a Message and acts on it. A payload with a
 * show window is either handled at once or deferred to two exact alarms that fire into
 * PushInternalBroadcastReceiver. Otherwise handleMessage dispatches on the message's action: a
 * local broadcast of custom data, a control broadcast, starting a named service or broadcast, or
 * posting a notification. Notifications get a per-message channel on Android O and later, an icon
 * and colour read from manifest metadata, and optionally downloaded icon and picture bitmaps. The
 * message id is reused as the alarm request code, the channel id, the notification id and the
 * click request code.
 */
package com.ralsadex.mibc.library.push;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.mibc.library.R;
import com.ralsadex.mibc.library.net.NetworkManager;
import com.ralsadex.mibc.library.receiver.PushInternalBroadcastReceiver;
import com.ralsadex.mibc.library.utils.PLog;
import com.ralsadex.mibc.library.utils.PushUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stateless helper whose static methods all take the caller's Context; nothing is cached between
 * calls.
 */
public class FCMHelper {

    private static final String TAG = "FCMHelper";

    /**
     * Entry point for a raw payload: it reads the default-preferences flag, parses the JSON
     * through MessageFactory and passes the result on to the time-window check.
     */
    public static void handleRawMessage(Context context, String realMessage) {
        PLog.i(TAG, "FCM parse message : %s  ", realMessage);

        // When the ISSHOWNOTIFICATION preference is false the payload is dropped before parsing;
        // an unset preference counts as true.
        if (!PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("ISSHOWNOTIFICATION", true)) {
            PLog.d(TAG, "enable push ");
            return;
        }
        // Malformed JSON, or any failure while the message is handled synchronously, is logged and
        // swallowed, so the caller never sees an exception.
        try {
            Message message = MessageFactory.create(context, new JSONObject(realMessage));
            handleDelayedMessage(context, message);
        } catch (Exception e) {
            PLog.printStackTrace(e);
        }
    }

    private static void handleDelayedMessage(Context context, Message message) {
        PLog.i(TAG, " handleMessageDelay ");

        if (Build.VERSION.SDK_INT >= 19 && !PushUtils.isNotificationEnabled(context)) {
            PLog.i(TAG, " isNotificationEnabled ");
        }

        // A startShowTime of zero or less means the message has no window and is handled now.
        // Example: start=1000, end=2000, now=1500 shows it at once; with now=500 a show alarm is
        // set for 1000 and a dismiss alarm for 2000.
        if (message.startShowTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            PLog.i(TAG, " shouldSpecificTimeShow, message.startShowTime -  current = %d", message.startShowTime - currentTimeMillis);

            if (message.startShowTime <= currentTimeMillis && currentTimeMillis < message.endShowTime) {
                // 在展示时间段内
                handleMessage(context, message);
            } else {
                // 不在展示时间段内
                registerTimeShowAlarm(context, message);
                registerTimeDismissAlarm(context, message);
            }
        } else {
            handleMessage(context, message);
        }
    }

    /**
     * Schedules the deferred display. The receiver gets the message back either from preferences
     * or from the intent extras, depending on the SDK level.
     */
    private static void registerTimeShowAlarm(Context context, Message message) {
        PLog.i(TAG, "registerSpecificTimeShow message is %s  ", message.toString());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PushInternalBroadcastReceiver.class);
        intent.setAction("com.ralsadex.mibc.library.ACTION_TIME_SHOW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the whole Message is stored as Gson JSON in default
            // preferences under its id, and only the id string travels in the intent. The receiver
            // must read it back by that key.
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            preference.edit().putString(String.valueOf(message.id), new Gson().toJson(message)).apply();
            intent.putExtra("message_id", String.valueOf(message.id));
        } else {
            intent.putExtra("EXTRA_MESSAGE", message);
        }
        // The show and dismiss alarms share message.id as request code but use different actions,
        // so they remain two separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, message.id, intent, PendingIntent.FLAG_ONE_SHOT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, message.startShowTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, message.startShowTime, pendingIntent);
        }
    }

    private static void registerTimeDismissAlarm(Context context, Message message) {
        PLog.i(TAG, " registerSpecificTimeDismiss ");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PushInternalBroadcastReceiver.class);
        intent.setAction("com.ralsadex.mibc.library.ACTION_TIME_DISMISS");
        // Unlike the show alarm, the id goes in as an int extra here, so the receiver must read
        // the two extras with different types.
        intent.putExtra("message_id", message.id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, message.id, intent, PendingIntent.FLAG_ONE_SHOT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, message.endShowTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, message.endShowTime, pendingIntent);
        }
    }

    /**
     * Public so that the alarm receiver can call it with a restored message as well; a null
     * message is logged and ignored.
     */
    public static void handleMessage(Context context, Message message) {
        PLog.i(TAG, "handleMessage");
        if (message == null) {
            //Indicating that the incoming data message is null
            PLog.d(TAG, "handleMessage is null");
            return;
        }

        // Action 0 broadcasts custom data, 1 opens the app through a notification, and 4 starts a
        // service or a broadcast. Every other value just posts a notification.
        switch (message.action) {
            case 0:
                broadcastCustomMessage(context, message);
                break;
            case 1:
                Intent intent = message.startActivityIntent;
                if (intent != null) {
                    String control = intent.getStringExtra("Control");
                    //Remote parameters
                    if ("true".equals(control)) {
                        Intent controlIntent = new Intent("ACTION_CONTROLNOTIFICATION");
                        controlIntent.putExtra("com.ralsadex.push.library_message", message);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(controlIntent);
                        return;
                    }
                }
                PLog.i(TAG, "only open app");
                showNotification(context, message);
                break;
            case 4:
                PLog.i(TAG, "service = : %s ", message.toString());
                // Starting a service takes precedence; the broadcast is sent only when
                // isStartService is false. The flag is cleared on this Message instance after the
                // start.
                if (message.isStartService) {
                    startMessageService(context, message);
                    message.isStartService = false;
                    PLog.i(TAG, "service = :  isStartService");
                } else if (message.isStartBroadcast) {
                    context.sendBroadcast(new Intent(message.startBroadcastIntent));
                }
                break;
            default:
                showNotification(context, message);
        }
    }

    /**
     * The data is sent through LocalBroadcastManager, so only receivers registered inside this
     * process get it.
     */
    private static void broadcastCustomMessage(Context context, Message message) {
        // copy the data payload into the extras
        Intent pushMessageIntent = new Intent("ACTION_MESSAGE");
        for (Map.Entry<String, String> value : message.customData.entrySet()) {
            pushMessageIntent.putExtra(value.getKey(), value.getValue());
        }
        // The message extra is put after the custom entries, so a custom key equal to this extra
        // name is overwritten.
        pushMessageIntent.putExtra("com.ralsadex.push.library_message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(pushMessageIntent);
    }

    private static void startMessageService(Context context, Message message) {
        // Skips empty class names and the literal text "null", which a serialized null value can
        // produce.
        if (!TextUtils.isEmpty(message.startServiceIntent) && !"null".equalsIgnoreCase(message.startServiceIntent)) {
            {
                ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 30 running services are checked. If one has a class name equal to
                // startServiceIntent, nothing is started, so the value must be a fully qualified
                // class name.
                ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) manager
                    .getRunningServices(30);
                for (int i = 0; i < runningService.size(); i++) {
                    ActivityManager.RunningServiceInfo r = runningService.get(i);
                    ComponentName componentName = r.service;
                    String className = componentName.getClassName();
                    className = className.toString();
                    if (className.equals(message.startServiceIntent)) {
                        PLog.i(TAG, "service running ");
                        return;
                    }
                }
                Intent intent = new Intent();
                // The service is addressed explicitly by class name inside this app's own package.
                intent.setComponent(new ComponentName(context.getPackageName(), message.startServiceIntent));
                context.startService(intent);
            }
        }
    }

    /**
     * Reusing message.id as the notification id means a later message with the same id replaces
     * the earlier notification. Any Throwable is logged, so a failing build posts nothing.
     */
    private static void showNotification(Context context,  final Message message) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = buildChannelNotification(context, message);
                notificationManager.notify(message.id, notification);
            } else {
                Notification notification = createNotificationBuilder(context, message).build();
                notificationManager.notify(message.id, notification);
            }
        } catch (Throwable e) {
            PLog.printStackTrace(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static Notification buildChannelNotification(Context context, Message message) {
        Notification notification;

        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // One channel is created per message id, named after the title; recreating an existing
            // id only updates the channel.
            String channelId = String.valueOf(message.id);
            String channelName = message.title;
            String channelDesc = message.content;
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(channelDesc);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder mBuilder = createNotificationBuilder(context, message);
            mBuilder.setChannelId(channelId);
            notification = mBuilder.build();
        } catch (Throwable e) {
            PLog.e(TAG, "buildAndroidONotification  error : %s ", e.getMessage());
            notification = createNotificationBuilder(context, message).build();
        }
        return notification;
    }

    private static NotificationCompat.Builder createNotificationBuilder(Context context, Message message) {
        // The same resource serves as the small icon and is decoded for the large icon, which a
        // downloaded icon can replace further down.
        int icon = getNotificationIcon(context, message);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(message.title)
            .setContentText(message.content)
            .setAutoCancel(true)
            .setColor(getNotificationColor(context, message))
            .setSmallIcon(icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
            .setContentIntent(createClickIntent(context, message))
            .setShowWhen(true)
            .setOngoing(!message.clearable)
            .setVisibility(message.showOnLockScreen ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_SECRET);
        // Style by message type
        PLog.i(TAG, "message.type : %d", message.messageType);
        // Type 1 expands the content text, type 2 shows the icon bitmap as a big picture, and type
        // 3 adds a full-screen intent that reuses the click PendingIntent; other types get no
        // style.
        switch (message.messageType) {
            case 1:
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message.content);
                bigTextStyle.setBigContentTitle(message.title);
                mBuilder.setStyle(bigTextStyle);
                break;
            case 2:
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(message.title);
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), icon);
                bigPictureStyle.bigPicture(bm);
                mBuilder.setStyle(bigPictureStyle);
                break;
            case 3:
                mBuilder.setFullScreenIntent(createClickIntent(context, message), true);
                break;
            default:
                break;
        }
        // Defaults are combined bit by bit. For example, ring plus vibrate with VIBRATE granted
        // gives DEFAULT_SOUND|DEFAULT_VIBRATE. Vibration is dropped silently without the
        // permission, and setDefaults is skipped entirely when neither applies.
        int defaults = 0;
        if (message.ring) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (message.vibrate) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE)) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
        }
        if (defaults != 0) {
            mBuilder.setDefaults(defaults);
        }

        // The picture URL is tried only when an icon URL is present. A successfully loaded picture
        // replaces any style chosen from messageType above.
        if (!TextUtils.isEmpty(message.iconUrl)) {
            Bitmap iconBm = NetworkManager.getInstance().loadBitmap(message.iconUrl);
            mBuilder.setLargeIcon(iconBm);
            if (!TextUtils.isEmpty(message.imageUrl)) {
                Bitmap imageBm = NetworkManager.getInstance().loadBitmap(message.imageUrl);
                if (imageBm != null) {
                    NotificationCompat.BigPictureStyle bigPictureURLStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureURLStyle.setBigContentTitle(message.title)
                        .setSummaryText(message.content)
                        .bigLargeIcon(iconBm)
                        .bigPicture(imageBm);
                    mBuilder.setStyle(bigPictureURLStyle);
                }
            }
        }

        return mBuilder;
    }

    /**
     * A missing metadata bundle or colour key raises an exception, because -1 is not a colour
     * resource. That exception is caught and the result stays 0.
     */
    private static int getNotificationColor(Context context, Message message) {

        int color = 0;
        try {
            // Messages with the "system" level always get this fixed colour instead of the app's
            // manifest colour.
            if ("system".equalsIgnoreCase(message.level)) {
                color = 0xFF303F9F;
            } else {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
                int colorId = appInfo.metaData.getInt("com.google.firebase.messaging.default_notification_color", -1);
                color = ContextCompat.getColor(context, colorId);
            }
        } catch (Exception e) {
            PLog.printStackTrace(e);
        }

        return color;
    }

    /**
     * Falls back in order: the manifest default notification icon, then the app's launcher icon,
     * then the library's own drawable. System-level messages always get the library drawable.
     */
    private static int getNotificationIcon(Context context, Message message) {
        int iconId;

        if (!"system".equalsIgnoreCase(message.level)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    iconId = appInfo.metaData.getInt("com.google.firebase.messaging.default_notification_icon", -1);
                    PLog.i(TAG, "notification  icon  res  = %d ", iconId);
                    // A value of 0 or -1 means the metadata holds no usable resource, so the
                    // search moves on to the launcher icon.
                    if (iconId > 0) {
                        return iconId;
                    }
                }
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                iconId = applicationInfo.icon;
                PLog.i(TAG, "notification  icon  launcherId  = %d ", iconId);
                if (iconId > 0) {
                    return iconId;
                }
            } catch (Exception e) {
                PLog.printStackTrace(e);
            }
        }

        iconId = R.drawable.push_ic_notify_smartphone_24dp;
        return iconId;
    }

    /**
     * A tap is routed to the internal receiver with the message attached rather than opening an
     * activity directly.
     */
    private static PendingIntent createClickIntent(Context context, Message msg) {
        Intent intent = new Intent(context, PushInternalBroadcastReceiver.class);
        intent.setAction("ACTION_CLICK_FROM_NOTIFICATION");
        intent.putExtra("EXTRA_MESSAGE", msg);
        // FLAG_UPDATE_CURRENT with msg.id as request code means a newer message with the same id
        // refreshes the extras of the existing PendingIntent. Messages with different ids keep
        // their own PendingIntents.
        return PendingIntent.getBroadcast(context, msg.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
