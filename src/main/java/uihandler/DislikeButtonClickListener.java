package uihandler;

import android.view.View;

import com.uc.ark.data.biz.ContentEntity;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;

/**
 * The popup's "not interested": every channel showing the card takes it out.
 */
public class DislikeButtonClickListener implements View.OnClickListener {
    protected final ContentEntity mEntity;

    public DislikeButtonClickListener(BaseUiHandler handler, ContentEntity entity) {
        mEntity = entity;
    }

    @Override
    public void onClick(View v) {
        NotificationCenter.getInstance().post(new Notification2(NotificationType.DISLIKE, mEntity));
    }
}
