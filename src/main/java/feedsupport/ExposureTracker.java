package feedsupport;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.ark.sdk.components.card.ui.AbstractCard;

/**
 * Tells the cards of a list whether the list is on screen: a list that goes away ends the
 * exposures of its cards.
 */
public final class ExposureTracker {
    private ExposureTracker() {
    }

    public static void track(RecyclerView list, boolean visible) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof AbstractCard) {
                AbstractCard card = (AbstractCard) list.getChildAt(i);
                card.onVisibleChanged(visible);
                if (!visible) {
                    card.resetExposure();
                }
            }
        }
    }
}
