/*
 * Receives notification events only so that the system starts it: the posted and removed callbacks
 * do nothing, and onCreate starts IntlRemoteBackgroundProcess with "startType" 16.
 */
package com.uc.browser.notification.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

@TargetApi(18)
public class NotificationService extends NotificationListenerService {

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate this service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Intent i = new Intent(this, IntlRemoteBackgroundProcess.class);
        i.putExtra("startType", 16);
        startService(i);
    }
}
