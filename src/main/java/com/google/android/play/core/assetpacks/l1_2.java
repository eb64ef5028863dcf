package com.google.android.play.core.assetpacks;

/**
 * Start-up state of the browser shell (an app class, not part of the Play library).
 * g: the dex-loading screen was started during this launch.
 */
public final class l1_2 {
    public static volatile boolean g;

    private l1_2() {
    }
}
