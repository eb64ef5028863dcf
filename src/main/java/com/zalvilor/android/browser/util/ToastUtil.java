/*
 * Shows short and long toasts through one shared Toast held in a static field, so each new message
 * replaces the text of the existing toast instead of creating another one. The first show call
 * builds the toast from its context and tries to center the text. Every later call ignores the
 * context and only updates text and duration. Each show method then displays the toast and records
 * event 51 through OALogger, and cancel hides the shared toast without discarding it.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.android.browser.analytics.stat.OALogger;

public class ToastUtil {
    /**
     * Created on the first show call and never reset to null, so the context of that first call is
     * the one the toast is built from.
     */
    private static Toast toast = null;

    public static void show(Context context, int res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
            // Centering is applied only when the toast is created; later calls change text and
            // duration only, and the gravity carries over. A text toast has no view from target
            // SDK 30 on: the system lays out its text.
            TextView textView = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
            if (textView != null) textView.setGravity(Gravity.CENTER);
        } else {
            toast.setText(res);
            // Resetting the duration is needed because the shared toast may last have been shown
            // by showLong.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
        OALogger.recordEvent(51);
    }

    public static void show(Context context, String res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
            TextView textView = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
            if (textView != null) textView.setGravity(Gravity.CENTER);
        } else {
            toast.setText(res);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
        OALogger.recordEvent(51);
    }

    public static void showLong(Context context, int res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_LONG);
            TextView textView = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
            if (textView != null) textView.setGravity(Gravity.CENTER);
        } else {
            toast.setText(res);
            // Forced back to long, since the last show call may have set it to short.
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.show();
        OALogger.recordEvent(51);
    }

    public static void showLong(Context context, String res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_LONG);
            TextView textView = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
            if (textView != null) textView.setGravity(Gravity.CENTER);
        } else {
            toast.setText(res);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.show();
        OALogger.recordEvent(51);
    }

    /**
     * Does nothing before the first show; after cancelling, the toast stays in the field and the
     * next show call reuses it.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
