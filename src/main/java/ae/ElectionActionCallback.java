package ae;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.card.election.ElectionCard;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;

/** The election card's side of its bottom bar's actions: the entity the card shows. */
public class ElectionActionCallback extends ActionHelper.Callback2 {
    private final ElectionCard mCard;

    public ElectionActionCallback(ElectionCard card) {
        mCard = card;
    }

    @Override
    public ContentEntity getContentEntity() {
        return ElectionCard.getContentEntity(mCard);
    }
}
