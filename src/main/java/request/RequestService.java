package request;

import com.uc.ark.data.biz.ContentEntity;

import requestcore.ResultCallback;

/**
 * Loads and updates the content of the feed's channels.
 */
public interface RequestService {
    /** Keeps the changed state of entity (such as read) in its channel's content. */
    void updateContent(String flag, ContentEntity entity, ResultCallback callback);
}
