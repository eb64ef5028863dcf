package tj;

import com.uc.ark.data.biz.ContentEntity;

/**
 * A card that is told when its user marks the entity it shows as not interesting.
 */
public interface ClickParams {
    void onDislike(ContentEntity contentEntity);
}
