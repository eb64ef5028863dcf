package channel;

import com.uc.ark.data.biz.ChannelEntity;

import java.util.List;

import channeldata.ChannelSource;
import channeldata.RequestCallback;

/**
 * Writes an edited channel list back through its channel source.
 */
public class ChannelManager {
    private final ChannelSource channelSource;

    public ChannelManager(ChannelSource channelSource) {
        this.channelSource = channelSource;
    }

    public void updateChannels(List<ChannelEntity> channels, RequestCallback callback, boolean notify) {
        channelSource.saveChannels(channels, callback, notify);
    }
}
