package com.uc.sdk_glue;

/**
 * Whether the glue shows a page's custom (fullscreen) view itself; off unless the shell turned on the
 * "EnableFullscreenView" setting.
 */
public final class FullscreenSettings {
    private FullscreenSettings() {
    }

    public static boolean isEnabled() {
        return SettingsManager.getInstance().getBoolValue("EnableFullscreenView");
    }
}
