package feedpager;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.ark.base.ui.widget.TouchInterceptViewPager;

import feedsupport.ExposureTracker;
import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;

/**
 * Tells the feed's lists and listeners when the pager is shown or hidden.
 */
public final class VisibilityDispatcher {
    private VisibilityDispatcher() {
    }

    /** The list's cards start or stop counting as seen. */
    public static void dispatchListVisibility(RecyclerView list, boolean visible) {
        ExposureTracker.track(list, visible);
    }

    public static void dispatchShow(TouchInterceptViewPager pager) {
        NotificationCenter.getInstance().post(new Notification2(NotificationType.FEED_VISIBLE_CHANGED, Boolean.TRUE));
    }

    public static void dispatchHide(TouchInterceptViewPager pager) {
        NotificationCenter.getInstance().post(new Notification2(NotificationType.FEED_VISIBLE_CHANGED, Boolean.FALSE));
    }
}
