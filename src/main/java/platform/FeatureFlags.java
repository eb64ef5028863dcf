package platform;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window features of the browser's activities, and the Application for feature checks made
 * before the main window exists.
 */
public final class FeatureFlags {
    public static Application application;
    /** Whether the main window draws under the system bars. */
    public static boolean immersive;
    /** Whether toolbars light up the pressed item. */
    public static boolean highlightEnabled = true;
    /** Whether edit boxes draw the app's own cursor instead of the platform's. */
    public static boolean useCursorDrawable = true;

    private FeatureFlags() {
    }

    /** Mode 1: the main window; it resizes for the keyboard. */
    public static void apply(Window window, Object unused, int mode) {
        if (mode == 1) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /** The text on the system clipboard, or null when it holds none. */
    public static String readClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(application);
        return text != null ? text.toString() : null;
    }

    /** Applies the main window's features again after the screen turned. */
    public static void applyLayout(Activity activity) {
        apply(activity.getWindow(), null, 1);
    }

    /** Whether the device can tell if the keyguard is locked. */
    public static boolean supportsKeyguard(Context context) {
        return Build.VERSION.SDK_INT >= 16 && context.getSystemService(Context.KEYGUARD_SERVICE) != null;
    }

    /** Whether the app's process is in the foreground. */
    public static boolean isInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The wall clock in whole seconds. */
    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
