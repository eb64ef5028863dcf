package ei;

import android.content.Context;
import android.util.SparseArray;

import com.uc.ark.sdk.core.CardViewProvider;
import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

/**
 * Makes the card view of a card type from the factory registered for it, created and ready to
 * bind; null for a type nobody registered.
 */
public class DefaultCardFactory implements CardViewProvider {
    private final SparseArray<ICardView.CardFactory> mFactories = new SparseArray<>();

    public void register(int cardType, ICardView.CardFactory factory) {
        mFactories.put(cardType, factory);
    }

    @Override
    public ICardView createCard(Context context, int cardType, Object unused, UiEventHandler uiEventHandler) {
        ICardView.CardFactory factory = mFactories.get(cardType);
        if (factory == null) {
            return null;
        }
        ICardView card = factory.create(context, uiEventHandler, cardType);
        if (card != null) {
            card.onCreate(context);
        }
        return card;
    }
}
