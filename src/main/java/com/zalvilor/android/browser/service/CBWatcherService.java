/*
 * Keeps a long-running service that listens for primary clip changes. When the app is not in the
 * foreground and the new clip carries plain text, it records a "clipboard_changed" flag in shared
 * preferences for other code to read. The listener is registered in onCreate and removed in
 * onDestroy, and the service cannot be bound.
 */
package com.zalvilor.android.browser.service;

import android.app.Service;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalvilor.android.browser.util.DeviceInfoUtils;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;

/**
 * Watches the clipboard and flags plain-text changes made while the app is in the background.
 */
public class CBWatcherService extends Service {

    private ClipboardManager clipboardManager = null;
    private Context context;

    /**
     * Runs on every primary clip change, and changes that happen while the app is in the
     * foreground are ignored.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {

        @Override
        public void onPrimaryClipChanged() {
            if (!DeviceInfoUtils.isAppInForeground(context))
                onClipboardTextCopied();
        }
    };

    @Override
    public void onCreate() {
        context = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, so listening
        // resumes without a new start call.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (clipChangeListener != null && clipboardManager != null)
            clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        super.onDestroy();
    }

    private void onClipboardTextCopied() {
        // hasPrimaryClip is checked first because getPrimaryClip can return null. Non-text clips
        // leave the flag untouched, and this code only ever sets the flag to true.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
            SharedPreferencesUtils.saveBoolean("clipboard_changed", true);
    }
}
