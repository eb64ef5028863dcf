package homepage;

import android.view.MotionEvent;

/**
 * The feed as part of the browser's home page: whether its list has data, when scrolling the
 * home page refreshes it, and which of the two takes a touch.
 */
public class HomePageIflowManager {
    /** The one manager of the process. */
    public static final class Holder {
        public static final HomePageIflowManager INSTANCE = new HomePageIflowManager();
    }

    /** Scrolling the home page this far (px) past the feed's top refreshes the list. */
    public int autoRefreshOffset = Integer.MAX_VALUE;
    public boolean initData;
    public boolean scrolledToIflow;
    /** The top of the feed's list on screen (px); touches below it go to the feed. */
    public int iflowTop = Integer.MAX_VALUE;

    public boolean checkAutoRefresh(int scrollOffset) {
        return initData && scrollOffset >= autoRefreshOffset;
    }

    public boolean hasInitData() {
        return initData;
    }

    /** The home page has scrolled up to the feed; sync tells whether the caller waits for it. */
    public void scrollUpToIflow(boolean sync) {
        scrolledToIflow = true;
    }

    /** Whether the feed takes the touch: it is scrolled to, or the touch is below its top. */
    public boolean determineTouchEventPriority(MotionEvent event, int[] touchPoints) {
        return scrolledToIflow || event.getY() >= iflowTop;
    }
}
