package channel;

import com.uc.ark.data.biz.ContentEntity;

import java.util.List;

import adapter.RecyclerAdapter;
import request.RequestService;

/**
 * The feed channel a card handler works for: its cards and their adapter, the service that loads
 * them, and the channel pages it can open.
 */
public interface ChannelContext {
    String getChannelId();

    /** The channel as statistics name it. */
    String getChannelInfo();

    RecyclerAdapter getAdapter();

    List<ContentEntity> getItems();

    RequestService getDataManager();

    void openSubChannel(long channelId, String channelType, String channelName);

    void openChannelList();
}
