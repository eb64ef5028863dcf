package com.google.android.play.core.assetpacks;

import android.content.Context;

/**
 * Start-up state of the browser shell (an app class, not part of the Play library).
 */
public final class StartupState {
    public static volatile boolean dexLoadingShown;

    private StartupState() {
    }

    /** The push settings changed: the local push reads them again. */
    public static void reloadPushSettings(Context context) {
        cn.PushSettings.reload();
    }
}
