package feedpager;

import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.ark.sdk.components.feed.FeedPagerController;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatLogServerHelper;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatWaHelper;

/**
 * Keeps the tabs in step with the pager, and when a page settles counts the stay in the channel
 * left and reports the channel entered.
 */
public class TabPageChangeListener extends TabLayout.PageChangeListener {
    private final FeedPagerController controller;

    public TabPageChangeListener(FeedPagerController controller, TabLayout tabLayout) {
        super(tabLayout);
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Channel channel = controller.getCurrentChannel();
        if (channel != null) {
            ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channel.id);
            ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channel.id);
            controller.statChannelEnter(position, channel);
        }
    }
}
