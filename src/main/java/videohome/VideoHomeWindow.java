package videohome;

import java.util.List;

/**
 * The window of the home page's video tab. Its host may give a channel bar of its own, which is
 * told the channels that the video feed shows as tabs.
 */
public interface VideoHomeWindow {
    /** A window host that may have a channel bar. */
    interface ChannelHost {
        /** The host's channel bar, or null when it has none. */
        ChannelBar getChannelBar();
    }

    /** A bar that lists the channels of the feed. */
    interface ChannelBar {
        void setChannels(List channels);
    }
}
