package com.uc.base.net.unet.util;

import android.util.Log;

/**
 * The HTTP client's trace log.
 */
public final class NetLog {
    private NetLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
