package qd;

import android.util.SparseArray;

import com.uc.ark.sdk.components.card.ui.VirtualCard;

import org.json.JSONObject;

import bd.VafManager;
import ei.CardFactories;

/**
 * The virtual-view templates of card types: register() stores a card type's template with the
 * virtual-view engine and makes the type a VirtualCard for the feed's lists.
 */
public class CardTemplateRegistry {
    /** Template name by card type. */
    public final SparseArray<String> cardTemplates = new SparseArray<>();

    public void register(int cardType, String name, JSONObject template) {
        VafManager.Holder.getInstance().vafContext.registerTemplate(name, template);
        cardTemplates.put(cardType, name);
        CardFactories.get().register(cardType, VirtualCard.CREATOR);
    }

    public static final class Holder {
        private static final CardTemplateRegistry sInstance = new CardTemplateRegistry();

        public static CardTemplateRegistry getInstance() {
            return sInstance;
        }
    }
}
