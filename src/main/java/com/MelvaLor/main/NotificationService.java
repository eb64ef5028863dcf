/*
 * Background service that registers one screen on/off receiver in a static field and builds a
 * NotificationHelper on creation. It posts a WarmUpRunnable on each start command and exposes a
 * memory trim gated by static flags. The static fields are shared by every instance of the service
 * and by other classes.
 */
package com.MelvaLor.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.google.android.play.core.assetpacks.WebCoreAccess;
import com.uc.framework.ServiceEx;

import receiver.ScreenReceiver;

import errors.ErrorReporter;
import notification.NotificationHelper;

import dispatch.EventDispatcher;

public class NotificationService extends ServiceEx {
    public static boolean trimmed;
    public static boolean screenOn;
    public static boolean autoTrim = true;
    public static ScreenReceiver screenReceiver;
    public static boolean alive;
    public static boolean stopping;

    /**
     * Trims at most once until trimmed is reset, and only while the screen is on. trimmed is set
     * even when WebCoreAccess.isReady() is false, so that case is not retried.
     */
    public static void trimMemoryIfNeeded() {
        // A trim needs autoTrim and screenOn to be true and trimmed to be false; after one pass,
        // nothing more happens until trimmed is cleared elsewhere.
        if (autoTrim && screenOn && !trimmed) {
            if (WebCoreAccess.isReady()) {
                WebCoreAccess.get().onTrimMemory(0);
            }
            trimmed = true;
        }
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        // Registration is skipped while the static receiver is set. onDestroy clears it, so the
        // next onCreate registers a new one.
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            this.registerReceiver(screenReceiver, filter);
        }

        try {
            // A failure while building the helper is reported and does not stop the service from
            // being created.
            new NotificationHelper(this);
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }

    public final void onDestroy() {
        if (screenReceiver != null) {
            this.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

    }

    public final void onStart(Intent intent, int startId) {
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command queues one warm-up dispatch.
        EventDispatcher.post(new WarmUpRunnable());
        // START_NOT_STICKY
        return 2;
    }

    public final boolean onUnbind(Intent intent) {
        return false;
    }
}
