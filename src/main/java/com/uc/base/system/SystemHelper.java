package com.uc.base.system;

/**
 * Calls into the shell's native system library.
 */
public final class SystemHelper {
    private SystemHelper() {
    }

    /** The 32-byte business key that the native library holds. */
    public static native byte[] nativeGetUCBusiness();
}
