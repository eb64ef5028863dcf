package com.google.android.play.core.assetpacks;

import android.content.Context;

/**
 * Start-up state of the browser shell (an app class, not part of the Play library).
 * g: the dex-loading screen was started during this launch.
 * y: the push settings were synced from the main process.
 */
public final class l1_2 {
    public static volatile boolean g;

    private l1_2() {
    }

    /** The push settings changed: the local push reads them again. */
    public static void y(Context context) {
        cn.PushSettings.reload();
    }
}
