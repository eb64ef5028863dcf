/*
 * Process-wide holder, reached through InstanceHolder.INSTANCE, for a WsgHandler and a secret
 * number; resumeContext overwrites both on every call.
 */
package com.alvoro.attr.sdk.util;

import androidx.annotation.Keep;

import sdkcore.WsgHandler;

public class WsgUtils {
    @Keep
    public static final int WSG_VERSION_2 = 2;

    @Keep
    public static final int WSG_VERSION_3 = 3;

    // Lazily created shared instance.
    public static final class InstanceHolder {
        public static final WsgUtils INSTANCE = new WsgUtils();
    }

    public WsgHandler handler;

    public int secretNo;
}
