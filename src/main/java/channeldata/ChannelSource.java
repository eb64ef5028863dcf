package channeldata;

import com.uc.ark.data.biz.ChannelEntity;

import java.util.List;

import requestcore.RequestParams;

/**
 * Where a feed pager's channel list comes from and is kept: a stored copy, the server's list, and
 * the user's changes written back.
 */
public interface ChannelSource {
    /** Sets the language whose channel list is asked for. */
    void init(String locale);

    /** The stored channels in their order; empty when none are stored. */
    List<ChannelEntity> getCachedChannels();

    void requestChannels(boolean fromCache, RequestParams params, RequestCallback callback);

    void saveChannels(List<ChannelEntity> channels, RequestCallback callback, boolean notify);

    void updateChannel(ChannelEntity channel, RequestCallback callback);
}
