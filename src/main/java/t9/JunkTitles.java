package t9;

import android.content.Context;

import bz.AppContext;

import com.mini.browser.R;

import keys.TypeKeys;

import z8.JunkFileGroup;

/**
 * One card of the cleaner's home: 0 storage, 1 junk files, 2 invite, 3 packages, 4 duplicates,
 * 5 large files, 6 unused apps, 7 downloads. Cards 1 and 3 to 7 show what the search of their
 * junk type found.
 */
public class JunkTitles {
    private static final int[] TITLES = {R.string.swof_junk_card_storage, R.string.swof_junk_card_junk,
            R.string.clean_card_item_title_invite_friends, R.string.swof_junk_card_apk, R.string.swof_junk_card_duplicate,
            R.string.swof_junk_card_large, R.string.swof_junk_card_unused, R.string.swof_junk_card_download};

    /** The key of the card in the home list: its card type. */
    public int type;
    public int cardType;
    /** The search behind the card, -1 for none. */
    public int junkType = -1;
    public String title;
    public String desc;
    public String actionText;
    /** 0 shown, 1 searching. */
    public int state;
    public JunkFileGroup group;

    public static JunkTitles of(int cardType) {
        Context context = AppContext.context;
        JunkTitles card = new JunkTitles();
        card.type = cardType;
        card.cardType = cardType;
        card.junkType = TypeKeys.junkTypeOf(cardType);
        card.title = getTitle(cardType);
        switch (cardType) {
            case 0:
                card.desc = context.getString(R.string.swof_junk_card_storage_desc);
                card.actionText = context.getString(R.string.swof_junk_action_allow);
                break;
            case 2:
                card.actionText = context.getString(R.string.swof_invite);
                break;
            case 6:
                card.desc = context.getString(R.string.swof_junk_card_unused_desc);
                card.actionText = context.getString(R.string.swof_junk_action_allow);
                break;
            default:
                card.actionText = context.getString(R.string.swof_junk_action_clean);
        }
        return card;
    }

    public static String getTitle(int cardType) {
        return cardType >= 0 && cardType < TITLES.length ? AppContext.context.getString(TITLES[cardType]) : "";
    }
}
