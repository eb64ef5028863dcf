/*
 * Handles three kinds of push broadcast. A GCM dispatch is posted through EventDispatcher and
 * handed to PushManager as a token refresh or a message. A repeating alarm retries registration or
 * token upload, and a notification-deletion event sets a flag on NotificationState and logs an
 * action. scheduleAlarm arms that alarm as a broadcast back to this receiver with the delay
 * attached, and the alarm branch reschedules itself with twice the clamped delay while
 * registration or an upload is still pending. Every broadcast, handled or not, ends by reporting a
 * statistic when the main frame has not started.
 */
package com.uc.application.facebook.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.ShellFlags;

import am.ActionLogger;

import intents.PendingIntentHelper;

import dispatch.EventDispatcher;

import stats.StatReporter;

import numbers.RequestCodeParser;

import pushconfig.PushUtils;

import errors.ErrorReporter;

import connectivity.ConnectivityChecker;

import notification.NotificationState;

import gcm.PushManager;

import q30.StringUtils2;

public class FacebookPushBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    public static void scheduleAlarm(Context context, long delayMillis, boolean force) {
        Intent intent = new Intent("com.uc.action.push.utils.alarm");
        intent.setClass(context, FacebookPushBroadcastReceiver.class);
        // Without force, the call returns early when the first getBroadcast lookup yields a
        // non-null pending intent, leaving any alarm already set in place. Lookup errors are
        // reported and treated as no result.
        if (!force) {
            PendingIntent pendingIntent = null;
            try {
                pendingIntent = PendingIntentHelper.getBroadcast(context, 1194120, intent, 536870912);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            if (pendingIntent != null) {
                return;
            }
        }
        intent.putExtra("alarm_type", 1194120);
        // The delay travels with the intent so that the alarm branch of onReceive can compute the
        // next, longer delay from it.
        intent.putExtra("delay_millis", delayMillis);
        try {
            PendingIntent alarmIntent = PendingIntentHelper.getBroadcast(context, 1194120, intent, 268435456);
            ((AlarmManager) context.getSystemService("alarm")).set(0, System.currentTimeMillis() + delayMillis, alarmIntent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.uc.action.push.gcm.dispatch".equals(intent.getAction())) {
            final Context applicationContext = context.getApplicationContext();
            EventDispatcher.post(0, new Runnable() {
                @Override
                public final void run() {
                    int i = FacebookPushBroadcastReceiver.DEFAULT_VALUE;
                    Intent gcmIntent = intent;
                    String stringExtra = gcmIntent.getStringExtra("gcm_event");
                    // A message is forwarded only when its from extra matches the same sender
                    // string used for the token lookup in the alarm branch.
                    if ("refresh_token".equals(stringExtra)) {
                        PushManager.getInstance().onTokenRefresh(applicationContext);
                    } else if ("message".equals(stringExtra) && "YOUR_GCM_SENDER_ID".equals(gcmIntent.getStringExtra("from"))) {
                        PushManager.getInstance().onMessage(applicationContext, gcmIntent.getBundleExtra("message"));
                    }
                }
            });
        } else if ("com.uc.action.push.utils.alarm".equals(intent.getAction())) {
            intent.getIntExtra("alarm_type", 0);
            long longExtra = intent.getLongExtra("delay_millis", 0);
            PushManager pushManager = PushManager.getInstance();
            Context appContext = context.getApplicationContext();
            pushManager.getClass();
            // Without connectivity nothing is done, and no further alarm is scheduled from this
            // broadcast.
            if (ConnectivityChecker.isAvailable(appContext)) {
                // Clamp the delay to between 5 minutes and 6 hours
                long max = Math.max(longExtra, 300000);
                long min = Math.min(max, 21600000);
                if (!pushManager.isRegistered()) {
                    // Example: a missing delay_millis of 0 clamps to 300000 ms, so the next alarm
                    // fires 600000 ms later. 20000000 ms stays as is and doubles to 40000000 ms.
                    // Anything above 21600000 is capped there and doubles to 43200000 ms.
                    scheduleAlarm(appContext, min * 2, true);
                    // When registration is retried, a cached token is registered directly and an
                    // empty one triggers a token request. Without connectivity, a default-mode
                    // register with a null token is used instead.
                    if (PushUtils.isEnabled() && appContext != null) {
                        if (ConnectivityChecker.isAvailable(appContext)) {
                            String token = ConnectivityChecker.getToken(appContext, "YOUR_GCM_SENDER_ID");
                            if (!StringUtils2.isEmpty(token)) {
                                PushManager.registerWithToken(pushManager, appContext, token);
                            } else {
                                PushManager.requestToken(pushManager, appContext);
                            }
                        } else {
                            pushManager.register(PushManager.PushMode.Default, appContext, (String) null);
                        }
                    }
                } else if (!pushManager.isUploading() && pushManager.needsUpload() && StringUtils2.isNotEmpty(pushManager.getToken())) {
                    // Once registered, the alarm is rescheduled only while a non-empty token still
                    // needs uploading and no upload is in progress.
                    scheduleAlarm(appContext, min * 2, true);
                    if (PushUtils.isEnabled()) {
                        pushManager.uploadToken(appContext);
                    }
                }
            }
        } else if ("delete_notification".equals(intent.getStringExtra("action"))) {
            NotificationState notificationState = NotificationState.getInstance();
            notificationState.getClass();
            if (context != null) {
                // request_code arrives as a string extra; only 1010 and 1011 set a flag, and any
                // other value is ignored.
                int requestCode = RequestCodeParser.parseInt(0, intent.getStringExtra("request_code"));
                if (requestCode == 1010) {
                    notificationState.deletedMessage = true;
                    ActionLogger.log("_dem");
                } else if (requestCode == 1011) {
                    notificationState.deletedOther = true;
                    ActionLogger.log("_deo");
                }
            }
        }
        // Runs after every branch, including broadcasts that matched none of them.
        if (!ShellFlags.mainFrameStarted) {
            StatReporter.report(2);
        }
    }
}
