package iflowwindow;

import channel.ChannelWindow;
import config.ConfigUtil;
import windowstack.ContentWindow;

/**
 * Tells the feed's windows apart and keeps where the last video tab click came from.
 */
public final class IflowWindowHelper {
    public static String statTab;
    public static String statSource;

    private IflowWindowHelper() {
    }

    /** The tab host of the feed is its channel window. */
    public static boolean isInfoflowTabHost(ContentWindow window) {
        return window instanceof ChannelWindow;
    }

    /** Whether the video tab shows the feed's videos rather than the browser's. */
    public static boolean isIflowVideo() {
        return "1".equals(ConfigUtil.getString("iflow_video_tab", "0"));
    }
}
