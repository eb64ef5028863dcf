package feedpager;

import android.view.View;

import com.uc.ark.base.ui.widget.ChannelEditWidget;
import com.uc.ark.sdk.components.feed.FeedPagerController;

/**
 * Shows the red dot on the pager's channel edit button while the channel list has news the user
 * has not looked at in the editor.
 */
public class ChannelEditListener {
    private final FeedPagerController controller;

    public ChannelEditListener(FeedPagerController controller) {
        this.controller = controller;
    }

    public void onRedDotChanged(boolean show) {
        ChannelEditWidget widget = FeedPagerController.channelEditWidgetOf(controller);
        if (widget != null) {
            widget.redDotView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
