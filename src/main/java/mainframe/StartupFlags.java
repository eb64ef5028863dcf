package mainframe;

import launch.LaunchState;

/**
 * The launch bookkeeping of this run, cleared when the browser exits.
 */
public final class StartupFlags {
    private StartupFlags() {
    }

    public static void clearAll() {
        LaunchState.fromExternal = false;
        LaunchState.fromBackground = false;
        LaunchState.skipNext = false;
        LaunchState.initialized = false;
        LaunchState.aliasKind = 0;
    }
}
