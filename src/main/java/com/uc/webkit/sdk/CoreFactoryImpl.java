package com.uc.webkit.sdk;

import com.uc.sdk_glue.UCMobileWebKitAdapter;

/**
 * Hands out the core objects; read by reflection from the engine side.
 */
public final class CoreFactoryImpl {
    private CoreFactoryImpl() {
    }

    /** The shell's web kit; throws until UCMobileWebKitAdapter.initInstance has run. */
    public static Object getUCMobileWebKit() {
        return UCMobileWebKitAdapter.getInstance();
    }
}
