/*
 * Carries web notifications between native code and Android. Native code calls create once with
 * its handle, then displayNotification to show a notification, closeNotification to remove one and
 * destroy to release the bridge. displayNotification gives the body, the close action and every
 * action button a broadcast PendingIntent whose extras hold the notification's id, origin,
 * profile, tag and action index. handleIntent later reads those extras back from the broadcast and
 * reports the click or close to native code through the stored handle. Both display and close
 * derive the same tag from id, origin and tag through buildTag.
 */
package org.chromium.android_webview.notifications;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.appsflyer.internal.s_2;

import org.chromium.android_webview.AwWindowLauncher;
import org.chromium.base.ContextUtils;
import org.chromium.base.Log;
import org.chromium.base.VisibleForTesting;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.components.url_formatter.UrlFormatter;

/**
 * Interface between notification handling and its corresponding C++ code. Only a single
 * AwNotificationPlatformBridge may exist at a time.
 */
@JNINamespace("android_webview::uc")
public class AwNotificationPlatformBridge {
    private static final String logTag = "AwNotificationPlatformBridge";
    private static final String tagPrefix = "AwNotificationPlatformBridge";

    // The single instance of the class.
    private static AwNotificationPlatformBridge instance;

    // Allows the C++ code to interact with this object.
    private final long nativeHandle;

    /**
     * Set to the current time on each click that handleIntent dispatches.
     */
    private long lastEventTime;

    private AwNotificationPlatformBridge(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Builds a broadcast PendingIntent limited to this app's package, with the notification's
     * identity copied into extras under the keys that handleIntent reads.
     */
    private static PendingIntent buildPendingIntent(Context context, String action,
            String notificationId, String origin, String profileId, boolean incognito, String tag,
            String webApkPackage, int actionIndex) {
        Uri intentData = Uri.parse(origin).buildUpon()
                .fragment(notificationId + ',' + actionIndex)
                .build();

        Intent intent = new Intent(action, intentData);
        intent.setPackage(context.getPackageName());
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_info_origin", origin);
        intent.putExtra("notification_info_profile_id", profileId);
        intent.putExtra("notification_info_profile_incognito", incognito);
        intent.putExtra("notification_info_tag", tag);
        intent.putExtra("notification_info_webapk_package", webApkPackage);
        intent.putExtra("notification_info_action_index", actionIndex);

        return PendingIntent.getBroadcast(
                context, 0 /* requestCode */, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @VisibleForTesting
    private static String buildTag(String notificationId, String origin, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(tagPrefix);
        sb.append(';');
        sb.append(origin);
        sb.append(';');
        if (TextUtils.isEmpty(tag)) {
            sb.append(notificationId);
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    /**
     * Returns false when no bridge exists, before create or after destroy, and for unknown
     * actions. Otherwise it forwards the event to native code and returns true.
     */
    public static boolean handleIntent(Intent intent) {
        if (instance == null) return false;

        String notificationId = intent.getStringExtra("notification_id");
        String origin = intent.getStringExtra("notification_info_origin");
        String profileId = intent.getStringExtra("notification_info_profile_id");
        boolean incognito = intent.getBooleanExtra("notification_info_profile_incognito", false);
        String tag = intent.getStringExtra("notification_info_tag");

        Log.i(logTag, "Dispatching notification event to native: " + notificationId);

        if ("com.uc.web.notifications.CLICK_NOTIFICATION".equals(intent.getAction())) {
            // -1 is the index used for a click on the notification body, and it is also the
            // fallback when the extra is missing. Action buttons carry 0 to n-1.
            int actionIndex = -1;

            actionIndex = intent.getIntExtra("notification_info_action_index", actionIndex);
            // A RemoteInput result is present only after the user sends a text reply. When there
            // is none, the reply is passed to native code as null.
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            CharSequence reply =
                    results != null ? results.getCharSequence("key_text_reply") : null;

            instance.lastEventTime = System.currentTimeMillis();
            // The WebAPK package is always sent as an empty string, whatever the intent's extra
            // holds.
            instance.nativeOnNotificationClicked(instance.nativeHandle, notificationId, origin,
                    profileId, incognito, tag, "", actionIndex,
                    reply != null ? reply.toString() : null);
            return true;
        }

        if ("com.uc.web.notifications.CLOSE_NOTIFICATION".equals(intent.getAction())) {
            // A close is always reported with byUser set to true.
            instance.nativeOnNotificationClosed(
                    instance.nativeHandle, notificationId, origin, profileId, incognito, tag, true);
            return true;
        }

        Log.e(logTag, "Unrecognized Notification action: " + intent.getAction());
        return false;
    }

    // Close the Notification identified by the given |notificationId|, |origin| and |tag|.
    @CalledByNative
    private void closeNotification(
            String profileId, String notificationId, String origin, String tag, String webApkPackage) {
        // Packs the close arguments into a Bundle and stops early when AwWindowLauncher.b returns
        // true for it.
        Bundle data = s_2.a("profileId",
                profileId, "notificationId", notificationId);
        data.putString("origin", origin);
        data.putString("tag", tag);
        data.putString("webApkPackage", webApkPackage);
        if (AwWindowLauncher.b(data)) return;

        String compatTag = buildTag(notificationId, origin, tag);
        // webApkPackage must be non-null, because isEmpty is called on it.
        if (webApkPackage.isEmpty()) {
            AwWindowLauncher.a(compatTag);
        }
    }

    // The first element stays 0 and is followed by the given pattern.
    @VisibleForTesting
    private static long[] toLongArray(int[] array) {
        // The output is one element longer than the input, and slot 0 stays 0. Example: [200, 100]
        // becomes [0, 200, 100], and an empty pattern becomes [0].
        long[] outArray = new long[array.length + 1];
        for (int i = 0; i < array.length; ++i) {
            outArray[i + 1] = array[i];
        }
        return outArray;
    }

    @CalledByNative
    private static AwNotificationPlatformBridge create(long nativeHandle) {
        // Native code must call destroy before it creates another bridge, or this throws.
        if (instance != null)
            throw new IllegalStateException(
                    "There must only be a single AwNotificationPlatformBridge.");

        instance = new AwNotificationPlatformBridge(nativeHandle);
        return instance;
    }

    private static final boolean assertionsOff = true;
    @CalledByNative
    private void destroy() {
        if (!assertionsOff && instance != this) throw new AssertionError();
        // Clearing the static instance makes handleIntent return false from now on.
        instance = null;
    }

    @CalledByNative
    private void displayNotification(String notificationId, String origin, String profileId,
            boolean incognito, String tag, String webApkPackage, String title, String body,
            Bitmap image, Bitmap icon, Bitmap badge, int[] vibrationPattern, long timestamp,
            boolean renotify, boolean silent, ActionInfo[] actions) {
        // Copies every argument into a Bundle. The actions are split into four parallel arrays,
        // where index i of each array describes actions[i]. actions and vibrationPattern must be
        // non-null.
        Bundle data = s_2.a("notificationId", notificationId, "origin", origin);
        data.putString("profileId", profileId);
        data.putBoolean("incognito", incognito);
        data.putString("tag", tag);
        data.putString("webApkPackage", webApkPackage);
        data.putString("title", title);
        data.putString("body", body);
        data.putParcelable("image", image);
        data.putParcelable("icon", icon);
        data.putParcelable("badge", badge);
        data.putIntArray("vibrationPattern", vibrationPattern);
        data.putLong("timestamp", timestamp);
        data.putBoolean("renotify", renotify);
        data.putBoolean("silent", silent);
        String[] actionsTitle = new String[actions.length];
        Bitmap[] actionsIcon = new Bitmap[actions.length];
        int[] actionsType = new int[actions.length];
        String[] actionsPlaceholder = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            actionsTitle[i] = actions[i].title;
            actionsIcon[i] = actions[i].icon;
            actionsType[i] = actions[i].type;
            actionsPlaceholder[i] = actions[i].placeholder;
        }
        data.putStringArray("actionsTitle", actionsTitle);
        data.putParcelableArray("actionsIcon", actionsIcon);
        data.putIntArray("actionsType", actionsType);
        data.putStringArray("actionsPlaceholder", actionsPlaceholder);
        // When this call returns true, the method stops. Otherwise it builds the Android
        // notification below.
        boolean notOriginNotification = AwWindowLauncher.a(data);
        if (notOriginNotification) return;

        Context context = ContextUtils.getApplicationContext();
        context.getResources();

        // The click and close intents both use index -1. Their different actions still keep their
        // PendingIntents apart.
        PendingIntent clickIntent =
                buildPendingIntent(context, "com.uc.web.notifications.CLICK_NOTIFICATION",
                        notificationId, origin, profileId, incognito, tag, webApkPackage,
                        -1);

        PendingIntent closeIntent =
                buildPendingIntent(context, "com.uc.web.notifications.CLOSE_NOTIFICATION",
                        notificationId, origin, profileId, incognito, tag, webApkPackage,
                        -1);

        boolean hasImage = image != null;
        c_2 notificationBuilder =
                new e_2(context).a(title).b(body).a(image);
        notificationBuilder.p = icon;
        notificationBuilder = notificationBuilder.b().b(badge).a(clickIntent).b(closeIntent);

        // The big text is the title, a newline and then the body, with only the title in bold.
        // Example: title "Hi" and body "there" give "Hi\nthere", with characters 0 to 2 in bold.
        SpannableStringBuilder bigTextContent = new SpannableStringBuilder();
        bigTextContent.append(title);
        bigTextContent.append("\n");
        bigTextContent.append(body);
        bigTextContent.setSpan(
                new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        notificationBuilder = notificationBuilder.d(bigTextContent)
                .a(timestamp)
                .a(renotify)
                .c(UrlFormatter.a(origin));

        // Each button's intent carries its own index i, which handleIntent passes on to native
        // code as the action index.
        for (int i = 0; i < actions.length; i++) {
            PendingIntent intent = buildPendingIntent(context,
                    "com.uc.web.notifications.CLICK_NOTIFICATION", notificationId, origin,
                    profileId, incognito, tag, webApkPackage, i);
            // Action icons are dropped whenever a large image is present.
            Bitmap icon2 = hasImage ? null : actions[i].icon;
            // Type 1 is a text reply action.
            if (actions[i].type == 1) {
                // Only text-reply actions get a placeholder hint, and the others get null.
                String hint = actions[i].placeholder;
                notificationBuilder.a(
                        icon2, actions[i].title, intent, c_2.a_2.a_3.b, hint);
            } else {
                notificationBuilder.a(
                        icon2, actions[i].title, intent, c_2.a_2.a_3.a, null);
            }
        }

        int vibrationPatternLength = vibrationPattern.length;
        if (!assertionsOff && (silent && vibrationPatternLength != 0)) throw new AssertionError();

        // No defaults when silent; all defaults except vibration when a pattern is given.
        if (silent) {
            notificationBuilder.a(0);
        } else if (vibrationPatternLength > 0) {
            notificationBuilder.a(-3);
        } else {
            notificationBuilder.a(-1);
        }
        // A pattern is always set, even when silent. An empty pattern becomes [0].
        notificationBuilder.a(toLongArray(vibrationPattern));
        String compatTag = buildTag(notificationId, origin, tag);
        // The notification is posted under the same tag that closeNotification computes, and only
        // when no WebAPK package is given.
        if (webApkPackage.isEmpty()) {
            AwWindowLauncher.a(compatTag, notificationBuilder.a());
        }
    }

    @CalledByNative
    private String queryWebApkPackage(String origin) {
        return "";
    }

    private native void nativeOnNotificationClicked(long nativeAwNotificationPlatformBridge,
            String notificationId, String origin, String profileId, boolean incognito,
            String tag, String webApkPackage, int actionIndex, String reply);
    private native void nativeOnNotificationClosed(long nativeAwNotificationPlatformBridge,
            String notificationId, String origin, String profileId, boolean incognito,
            String tag, boolean byUser);
    private static final int[] emptyLongArray = new int[0];
}
