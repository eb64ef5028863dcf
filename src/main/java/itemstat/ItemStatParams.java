package itemstat;

import com.uc.ark.data.biz.ContentEntity;

/**
 * A card click for the statistics: the card's entity, its position, and the hot word clicked in
 * it, if any.
 */
public class ItemStatParams {
    public final ContentEntity entity;
    public final int position;
    public String hotWordId;
    public int hotWordPosition = -1;

    public ItemStatParams(ContentEntity entity, int position) {
        this.entity = entity;
        this.position = position;
    }
}
