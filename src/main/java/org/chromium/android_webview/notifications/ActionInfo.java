package org.chromium.android_webview.notifications;

import android.graphics.Bitmap;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

/**
 * Information about an action button to be displayed on a notification.
 */
@JNINamespace("android_webview::uc")
class ActionInfo {
    public final String title;
    public final Bitmap icon;
    // Type of the action button.
    public final int type;
    // Placeholder to be shown on a text box notification.
    public final String placeholder;

    /**
     * The constructor is private, so createActionInfo, called from native code, is the only way to
     * create an ActionInfo.
     */
    private ActionInfo(String title, Bitmap icon, int type, String placeholder) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.placeholder = placeholder;
    }

    /**
     * The parameter order must match the native caller.
     */
    @CalledByNative
    private static ActionInfo createActionInfo(
            String title, Bitmap icon, int type, String placeholder) {
        return new ActionInfo(title, icon, type, placeholder);
    }
}
