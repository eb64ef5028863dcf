package feedpager;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.feed.FeedPagerController;

import java.util.ArrayList;
import java.util.List;

import datasource.DefaultChannelSource;

/**
 * Shows a channel list saved through the pager's channel source (such as an edited order) as the
 * pager's tabs, keeping the channel shown now.
 */
public class ChannelSourceListener implements DefaultChannelSource.Listener {
    private final FeedPagerController controller;

    public ChannelSourceListener(FeedPagerController controller) {
        this.controller = controller;
    }

    @Override
    public void onChannelsSaved(List<ChannelEntity> channels) {
        FeedPagerController.applyChannels(controller, new ArrayList<ChannelEntity>(channels), -1L);
    }
}
