package homevideo;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.module.iflow.video.HomeVideoFeedController;

import java.util.ArrayList;
import java.util.List;

import collection.ListUtils;
import datasource.DefaultChannelSource;

/**
 * Hears the channel lists that the video tab's channel source stores, such as the user's edits
 * made elsewhere, and shows them, staying on the current channel. The tab's first list comes
 * through its own request instead.
 */
public final class ChannelListListener implements DefaultChannelSource.Listener {
    private final HomeVideoFeedController controller;

    public ChannelListListener(HomeVideoFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onChannelsSaved(List<ChannelEntity> channels) {
        if (ListUtils.isEmpty(controller.allChannels) || channels.equals(controller.allChannels)) {
            return;
        }
        controller.allChannels = new ArrayList<ChannelEntity>(channels);
        controller.applyChannels(controller.getCurrentChannelId());
    }
}
