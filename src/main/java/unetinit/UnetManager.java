package unetinit;

import netconfig.NetworkConfig;

/**
 * The unet network engine. Its native library is loaded on init; when that fails the feed stays
 * on the platform engine.
 */
public class UnetManager {
    /** The one manager of the process. */
    public static final class Holder {
        private static final UnetManager INSTANCE = new UnetManager();

        public static UnetManager get() {
            return INSTANCE;
        }
    }

    public boolean init() {
        try {
            System.loadLibrary("unet");
            return true;
        } catch (UnsatisfiedLinkError e) {
            NetworkConfig.getInstance().setEngineType("system");
            return false;
        }
    }
}
