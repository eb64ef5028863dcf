package channelgroup;

import com.uc.ark.sdk.components.card.model.Channel;

import feedapi.FeedListController;

/**
 * A pager page that holds several channels, one of them shown at a time.
 */
public interface ChannelGroupController extends FeedListController {
    Channel getCurrentChannel();

    void selectChannel(long channelId);

    /** The page of the group's channel with this id, or null. */
    FeedListController findChannelPage(String channelId);
}
