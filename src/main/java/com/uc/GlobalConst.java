package com.uc;

/**
 * Values fixed for the life of the process.
 */
public final class GlobalConst {
    /** The application's data directory. */
    public static volatile String gDataDir;

    private GlobalConst() {
    }
}
