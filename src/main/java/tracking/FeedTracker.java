package tracking;

import feedapi.PageLifecycleListener;

/**
 * Tracking of the feed's channel pages.
 */
public final class FeedTracker {
    private FeedTracker() {
    }

    /** Hears each time a channel is shown. */
    public interface ChannelListener extends PageLifecycleListener {
        void onChannelShown();
    }
}
