package feedpager;

import android.view.View;

import com.uc.ark.sdk.components.feed.FeedPagerController;

/**
 * Moves the pager with the header whenever the header's size changes.
 */
public class HeaderLayoutListener implements View.OnLayoutChangeListener {
    private final FeedPagerController controller;

    public HeaderLayoutListener(FeedPagerController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            controller.updateTranslation();
        }
    }
}
