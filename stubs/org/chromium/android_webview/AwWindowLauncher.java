// Stand-in for the web engine's org.chromium.android_webview.AwWindowLauncher: launches what the engine
// shows outside a page. With no host launcher in this build, no notification is taken by the host
// (a/b answer false), and site notifications go to the NotificationManager under their tag.
package org.chromium.android_webview;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.uc.webkit.impl.WindowLauncherImpl;

import org.chromium.base.ContextUtils;

public final class AwWindowLauncher {
    private static WindowLauncherImpl sLauncher;

    private AwWindowLauncher() {
    }

    public static void a(WindowLauncherImpl launcher) {
        sLauncher = launcher;
    }

    /** Asks the host launcher to show a notification; true when the host took it. */
    public static boolean a(Bundle notification) {
        return false;
    }

    /** Asks the host launcher to close a notification; true when the host took it. */
    public static boolean b(Bundle notification) {
        return false;
    }

    public static void a(String tag, Notification notification) {
        manager().notify(tag, 0, notification);
    }

    public static void a(String tag) {
        manager().cancel(tag, 0);
    }

    private static NotificationManager manager() {
        return (NotificationManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
