package reader;

import gj.UiEventHandler;
import com.uc.ark.sdk.components.card.model.Article;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;
import request.LikeRequest;

/**
 * Tells the feed's views that the server took a like given in the reader, so that they show it.
 */
public class LikeCallback implements LikeRequest.Callback<Article> {
    private final UiEventHandler handler;

    public LikeCallback(UiEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLikeResult(Article article, boolean success) {
        if (success) {
            NotificationCenter.getInstance().post(new Notification2(NotificationType.LIKE_STATE_CHANGED, article));
        }
    }
}
