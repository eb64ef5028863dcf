/*
 * Starts a warm boot through a broadcast sent only within the app: sendWarmBootBroadcast sends the
 * warm boot action with a type extra to this package, and onReceive reads the type back and hands
 * it to startWarmBoot, which posts one WarmBootEvent through EventCenter. The static fields are
 * process-wide state shared by all of these calls.
 */
package com.uc.browser.business.warmboot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.ShellFlags;

import iw.EventCenter;

import ss.WarmBootEvent;

public class WarmbootReceiver extends BroadcastReceiver {
    /**
     * Set on every call to startWarmBoot, including calls that post nothing, so it holds the
     * latest type.
     */
    public static String lastWarmBootType;
    public static String warmBootTagExtra;
    public static boolean started;

    public static void startWarmBoot(String str) {
        lastWarmBootType = str;
        // The event is posted at most once per process. Once started is set, later calls only
        // record the type. Nothing is posted either while ShellFlags.mainFrameStarted is set.
        if (ShellFlags.mainFrameStarted || started) {
            return;
        }
        started = true;
        ShellFlags.warmBootPosted = true;
        EventCenter.getInstance().post(new WarmBootEvent(str), true);
    }

    public static void sendWarmBootBroadcast(Context context, String str) {
        try {
            Intent intent = new Intent("com.uc.intent.action.WARM_BOOT");
            intent.putExtra("warm_boot_type", str);
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.uc.intent.action.WARM_BOOT".equals(intent.getAction())) {
            context.getApplicationContext();
            String stringExtra = intent.getStringExtra("warm_boot_type");
            // A missing extra becomes the text "null", so startWarmBoot never gets a null type.
            if (stringExtra == null) {
                stringExtra = "null";
            }
            startWarmBoot(stringExtra);
        }
    }
}
