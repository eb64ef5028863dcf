package debug;

import bootstrap.AppBootstrap;

/**
 * Debug features; each is on only in a debug build.
 */
public enum DebugSwitch {
    ULOG;

    public boolean isOn() {
        return AppBootstrap.debug;
    }
}
