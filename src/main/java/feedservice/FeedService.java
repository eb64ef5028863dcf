package feedservice;

/**
 * The host's hold on a feed pager: through the pager's callback it learns the channel shown and
 * tells the pager when to load its channels and to refresh.
 */
public interface FeedService {
    interface Callback {
        long getCurrentChannelId();

        int getListChildCount();

        void refreshCurrentChannel();

        void loadChannels();

        void loadAllChannels();
    }
}
