package feedserviceimpl;

import feedservice.FeedService;

/**
 * The feed services a host gives its pagers.
 */
public final class FeedServices {
    private FeedServices() {
    }

    /**
     * Holds a pager's callback. A pager waits for the host to start its channel loading
     * (startLoading); with loadAllChannels set, every channel gets its page at once instead of
     * the first only.
     */
    public static class DefaultFeedService implements FeedService {
        private Callback callback;
        private boolean loadAllChannels;
        private boolean loadingStarted;

        public void setCallback(Callback callback) {
            this.callback = callback;
            if (loadingStarted && callback != null) {
                callback.loadChannels();
            }
        }

        public boolean isLoadAllChannels() {
            return loadAllChannels;
        }

        /** The host is ready for the feed: the pager loads its channels. */
        public void startLoading() {
            loadingStarted = true;
            if (callback != null) {
                callback.loadChannels();
            }
        }

        /** Every channel gets its page from now on. */
        public void loadAllChannels() {
            loadAllChannels = true;
            if (callback != null) {
                callback.loadAllChannels();
            }
        }

        public Callback getCallback() {
            return callback;
        }
    }
}
