package cardwidget;

import android.view.View;

import com.uc.ark.sdk.components.card.ui.BaseCommonCard;

/**
 * A tap on a card's image opens the card's item, as a tap on the card does.
 */
public class ImageClickListener implements View.OnClickListener {
    private final BaseCommonCard mCard;

    public ImageClickListener(BaseCommonCard card) {
        mCard = card;
    }

    @Override
    public void onClick(View view) {
        mCard.onItemClicked();
    }
}
