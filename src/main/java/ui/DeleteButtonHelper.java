package ui;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;

/**
 * Which cards offer the delete (dislike) button. enabled is the long-press delete switch, read
 * once from the settings.
 */
public final class DeleteButtonHelper {
    public static Boolean enabled;

    private DeleteButtonHelper() {
    }

    /** A feed item can be disliked unless it was opened from a special topic or the favourites. */
    public static boolean shouldShowDelete(ContentEntity entity) {
        return entity != null && entity.getBizData() instanceof IFlowItem && !entity.isFromSpecial()
                && !entity.isFavorite();
    }
}
