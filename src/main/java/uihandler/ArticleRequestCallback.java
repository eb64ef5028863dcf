package uihandler;

import com.uc.ark.data.biz.ContentEntity;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;
import payload.PayloadBundle;
import requestcore.ResultCallback;

/**
 * After a card's content was kept with its new state (such as read), tells the other views of
 * the content that it changed.
 */
public class ArticleRequestCallback extends ResultCallback {
    private final ContentEntity mEntity;

    public ArticleRequestCallback(BaseUiHandler handler, ContentEntity entity) {
        mEntity = entity;
    }

    @Override
    public void onSuccess(Object result, PayloadBundle payload) {
        NotificationCenter.getInstance().post(new Notification2(NotificationType.CONTENT_CHANGED, mEntity));
    }

    @Override
    public void onError(int code, String message) {
    }
}
