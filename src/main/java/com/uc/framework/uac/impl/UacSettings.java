package com.uc.framework.uac.impl;

/**
 * Where the browser's remote settings are kept.
 */
public final class UacSettings {
    /** The preferences file of the remote configuration as last received (see config.ConfigCenter). */
    public static final String SOURCE = "config_center";

    private UacSettings() {
    }
}
