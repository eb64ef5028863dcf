package hometab;

import android.content.Context;

import com.uc.ark.sdk.components.feed.BaseFeedListViewController;
import com.uc.ark.sdk.core.CoreContext;

import adapter.RecyclerAdapter;
import feedapi.UiEventDispatcher;
import gj.UiEventHandler;
import requester.ContentRequester;

/**
 * The feed list of one channel of the home tab; its content comes from the feed's server
 * ("master_server_url").
 */
public class HomeChannelList extends BaseFeedListViewController {
    public HomeChannelList(Context context, long channelId, String channelName) {
        super(context);
        this.channelId = String.valueOf(channelId);
        this.channelName = channelName;
        this.pickDataHelper = new ContentRequester();
        this.eventDispatcher = new UiEventDispatcher();
    }

    @Override
    public RecyclerAdapter createAdapter(Context context, String type, CoreContext coreContext, UiEventHandler handler) {
        return new RecyclerAdapter(context, handler);
    }

    @Override
    public String getChannelInfo() {
        return channelName;
    }

    /** The home tab shows its own channels only; a sub channel is not opened from it. */
    @Override
    public void openSubChannel(long channelId, String channelType, String channelName) {
    }

    /** The home tab has no channel list page. */
    @Override
    public void openChannelList() {
    }
}
