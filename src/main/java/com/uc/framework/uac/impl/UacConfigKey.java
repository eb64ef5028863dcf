package com.uc.framework.uac.impl;

/**
 * Keys of the browser's settings that remote commands may set.
 */
public final class UacConfigKey {
    /** The device name the collection log is filed under. */
    public static final String COLLECTION_LOG_DN = "collection_log_dn";

    private UacConfigKey() {
    }
}
