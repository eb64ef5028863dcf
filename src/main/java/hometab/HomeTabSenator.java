package hometab;

import com.uc.ark.sdk.components.feed.BaseFeedListViewController;
import com.uc.module.iflow.main.tab.senator.TabSenator;

import java.util.LinkedHashMap;

import bb0.TabControllerBase;
import channel.ChannelContext;
import d60.ItemIdentity;
import gb0.Channel;
import gb0.TabInfo;
import h40.TabModel;
import tabtype.TabType;

/**
 * The home tab of the feed: its channels, by id, and the one shown now.
 */
public class HomeTabSenator extends TabSenator {
    private final LinkedHashMap<String, ChannelContext> channels = new LinkedHashMap<String, ChannelContext>();
    private final TabInfo tabInfo = new TabInfo();
    private final ItemIdentity tabStyle = new ItemIdentity();
    private Channel currentChannel = new Channel(0L, "home");

    public HomeTabSenator(TabModel tabModel, TabControllerBase controller) {
        super(tabModel, controller);
        tabInfo.title = currentChannel.getName();
    }

    @Override
    public TabType getType() {
        return TabType.HOME;
    }

    /** Keeps the channel's feed for its id. */
    public void putChannel(String channelId, ChannelContext channel) {
        channels.put(channelId, channel);
    }

    /** The feed of the channel id; with no id, the channel shown now. */
    public ChannelContext getChannel(String channelId) {
        return channels.get(channelId != null ? channelId : String.valueOf(currentChannel.id));
    }

    @Override
    public ItemIdentity getTabStyle() {
        return tabStyle;
    }

    @Override
    public TabInfo getTabInfo() {
        return tabInfo;
    }

    @Override
    public Channel getChannel() {
        return currentChannel;
    }

    @Override
    public void onChannelChanged(Channel channel, int index) {
        currentChannel = channel;
        tabInfo.title = channel.getName();
    }

    @Override
    public void onTabDestroy() {
        channels.clear();
    }

    @Override
    public void onTabRefresh() {
        ChannelContext channel = getChannel(null);
        if (channel instanceof BaseFeedListViewController) {
            ((BaseFeedListViewController) channel).refreshData();
        }
    }

    @Override
    public void onScrollStateChanged(byte state) {
    }
}
