package feedpager;

import com.uc.ark.base.setting.ArkSettingFlags;

/**
 * Whether a channel list key has a stored list: its fetch time (the key the pager reads the
 * list's age from) is set when a list is stored.
 */
public final class ChannelCacheState {
    public static final String FETCH_TIME_KEY = "3568B9EC58808427FC628D15CE70DA9A";

    private ChannelCacheState() {
    }

    public static boolean isValid(String channelKey) {
        return ArkSettingFlags.getLongValue(FETCH_TIME_KEY + channelKey) > 0L;
    }

    public static void markStored(String channelKey) {
        ArkSettingFlags.setLongValue(FETCH_TIME_KEY + channelKey, System.currentTimeMillis(), false);
    }
}
