package homevideo;

import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.module.iflow.video.HomeVideoFeedController;

/**
 * Keeps the video tab's channel tabs in step with its pager; the page that settles after a
 * swipe becomes the selected channel and is counted as shown.
 */
public final class ChannelPageChangeListener extends TabLayout.PageChangeListener {
    private final HomeVideoFeedController controller;

    public ChannelPageChangeListener(HomeVideoFeedController controller, TabLayout tabLayout) {
        super(tabLayout);
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == controller.lastSelectedIndex || position >= controller.visibleChannels.size()) {
            return;
        }
        controller.lastSelectedIndex = position;
        ChannelEntity entity = (ChannelEntity) controller.visibleChannels.get(position);
        Channel channel = (Channel) entity.getBizData();
        controller.onChannelSelected(position, channel);
        HomeVideoFeedController.statChannelAppear(controller, channel, position, channel.is_default);
    }
}
