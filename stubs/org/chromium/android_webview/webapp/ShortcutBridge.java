// Stand-in for the web engine's org.chromium.android_webview.webapp.ShortcutBridge: pins launcher shortcuts
// through ShortcutManager where the launcher supports it, else builds the legacy INSTALL_SHORTCUT broadcast.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import org.chromium.base.ContextUtils;

public final class ShortcutBridge {
    private static final ShortcutBridge sInstance = new ShortcutBridge();

    public static ShortcutBridge getInstance() {
        return sInstance;
    }

    private static ShortcutManager manager() {
        if (Build.VERSION.SDK_INT < 26) return null;
        return ContextUtils.getApplicationContext().getSystemService(ShortcutManager.class);
    }

    public static boolean isAvailable() {
        ShortcutManager sm = manager();
        return sm != null && sm.isRequestPinShortcutSupported();
    }

    public static void installShortcut(String title, Bitmap icon, Intent shortcutIntent) {
        Context context = ContextUtils.getApplicationContext();
        String id = shortcutIntent.getDataString() != null ? shortcutIntent.getDataString()
                : String.valueOf(shortcutIntent.getStringExtra("com.uc.browser.webapp_url"));
        ShortcutInfo.Builder info = new ShortcutInfo.Builder(context, id).setShortLabel(title)
                .setIntent(shortcutIntent);
        if (icon != null) info.setIcon(Icon.createWithBitmap(icon));
        manager().requestPinShortcut(info.build(), null);
    }

    public static Intent createInstallIntent(String title, Bitmap icon, Intent shortcutIntent) {
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        if (icon != null) intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        intent.putExtra("duplicate", false);
        return intent;
    }

    /** Whether a pinned shortcut's intent carries url under extraKey; null when that cannot be read. */
    public static Boolean isShortcutInstalled(String url, String extraKey) {
        ShortcutManager sm = manager();
        if (sm == null) return null;
        for (ShortcutInfo info : sm.getPinnedShortcuts()) {
            Intent intent = info.getIntent();
            if (intent != null && (url.equals(intent.getStringExtra(extraKey)) || url.equals(intent.getDataString()))) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
