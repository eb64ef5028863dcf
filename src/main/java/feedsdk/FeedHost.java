package feedsdk;

import com.uc.ark.data.biz.ChannelEntity;

import java.util.List;

import wj.EventParams;

/**
 * The program hosting a feed pager: it knows a channel list of its own to fall back on, takes the
 * pager's events and hears of channel lists the pager was given.
 */
public interface FeedHost {
    List<ChannelEntity> getChannels();

    void sendEvent(int eventId, EventParams params);

    void updateChannelList(List list);
}
