package io;

import switches.SwitchConfig;

/**
 * Whether the collection log is switched on, as the remote feature switches last said ("1").
 */
public final class CollectionLogSwitch {
    public static final String KEY = "collection_log_switch";
    private static final CollectionLogSwitch sInstance = new CollectionLogSwitch();

    private CollectionLogSwitch() {
    }

    public static CollectionLogSwitch getInstance() {
        return sInstance;
    }

    public static boolean isEnabled() {
        return "1".equals(SwitchConfig.getInstance().getString(KEY, "0"));
    }
}
