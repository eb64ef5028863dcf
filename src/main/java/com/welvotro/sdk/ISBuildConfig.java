package com.welvotro.sdk;

/**
 * Build constants of the SDK jar and of the loader that hosts it.
 */
public final class ISBuildConfig {
    public static final boolean DEBUG = false;
    /** Version of the host's loader; the mediation code needs at least 250. */
    public static final int LOADER_VERSION_CODE = 414;
    public static final String ASSETS_JAR_VERSION_NAME = "3.3.2.1";
    public static final int ASSETS_JAR_VERSION_CODE = 414;
    /** No built-in self-update address; one comes only through SdkSharePref.setUpgradeUrl. */
    public static final String UPGRADE_URL = "";

    private ISBuildConfig() {
    }
}
