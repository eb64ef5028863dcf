package org.chromium.android_webview.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.Set;

import org.chromium.base.ContextUtils;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.net.GURLUtils;

/**
 * Stores Notification permissions per origin in the shared preferences and
 * answers permission queries made through JNI calls.
 *
 * This class is a singleton class.
 */
@JNINamespace("android_webview::uc")
public final class AwNotificationPermissions {
    // The single instance of the class.
    private static AwNotificationPermissions instance;

    // The application specific storage.
    public final SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AwNotificationPermissions getInstance() {
        if (instance == null) {
            instance = new AwNotificationPermissions();
        }
        return instance;
    }

    private AwNotificationPermissions() {
        Context context = ContextUtils.getApplicationContext();
        preferences =
                context.getSharedPreferences("notification_permissions", Context.MODE_PRIVATE);
    }

    /**
     * Given origin, return the storage key associated with the origin,
     * or null if the origin yields an empty key.
     */
    public static String getStorageKey(String origin) {
        // Keys depend only on this derived value, so origins that give the same value share one
        // stored decision.
        String host = GURLUtils.a(origin);
        // With an empty value there is no key, so grant and revoke do nothing for that origin.
        if (host.isEmpty()) {
            return null;
        }
        // getOrigins and clearAll match on this exact prefix, so it must stay in step with them.
        return "AwNotificationPermissions%" + host;
    }

    /**
     * Return whether the permission was granted for the origin.
     *
     * @param origin The Origin to check.
     * @return whether the Notification permission was granted.
     */
    @CalledByNative
    public static boolean shouldOriginAllowed(String origin) {
        return getInstance().isAllowed(origin);
    }

    /**
     * Return whether to ask Notification permission for the origin.
     *
     * @param origin The Origin to check.
     * @return whether no decision is stored for the origin yet.
     */
    @CalledByNative
    public static boolean shouldOriginAsked(String origin) {
        // True only while no entry exists for the origin. A stored entry of either value counts as
        // already asked.
        return !getInstance().isAsked(origin);
    }

    public final void getOrigins(final ValueCallback<Set<String>> callback) {
        final Set<String> origins = new HashSet<>();
        // Reported origins are the text after the prefix, that is, the derived value, not the
        // origin that was granted.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("AwNotificationPermissions%")) {
                origins.add(key.substring("AwNotificationPermissions%".length()));
            }
        }
        // The preferences are read on the calling thread. Only the callback runs on the UI thread.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onReceiveValue(origins);
            }
        });
    }

    public final void grantPermission(String origin) {
        String key = getStorageKey(origin);
        if (key != null) {
            preferences.edit().putBoolean(key, true).apply();
        }
    }

    public final void getPermission(String origin, final ValueCallback<Boolean> callback) {
        // The answer is read now, and the callback later receives that snapshot even if the
        // permission changes in between.
        final boolean result = isAllowed(origin);
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onReceiveValue(result);
            }
        });
    }

    public final void clearAll() {
        // The editor is created only when a matching key exists, so nothing is written when there
        // is nothing to clear.
        SharedPreferences.Editor editor = null;
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("AwNotificationPermissions%")) {
                if (editor == null) {
                    editor = preferences.edit();
                }
                editor.remove(key);
            }
        }
        if (editor != null) {
            editor.apply();
        }
    }

    public final void revokePermission(String origin) {
        String key = getStorageKey(origin);
        if (key != null) {
            // Removing the entry, rather than storing false, makes shouldOriginAsked true again
            // for this origin.
            preferences.edit().remove(key).apply();
        }
    }

    public final boolean isAllowed(String origin) {
        // Origins with no stored entry read as not allowed.
        return preferences.getBoolean(getStorageKey(origin), false);
    }

    public final boolean isAsked(String origin) {
        return preferences.contains(getStorageKey(origin));
    }
}
