package pushconfig;

import storage.UbiStorage;

/**
 * The user's push settings: Facebook push is on until turned off in the quick access settings
 * (item "facebook_push").
 */
public final class PushUtils {
    private PushUtils() {
    }

    public static boolean isEnabled() {
        return UbiStorage.getBoolean("facebook_push", true);
    }
}
