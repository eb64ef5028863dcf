package readerwindows;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.LinkedList;

import card.CardJumpParams;

/**
 * The items each reader window has shown, by the window's hash code, oldest first; an item is
 * known by its address or its id.
 */
public class ReaderItemCache {
    public SparseArray<LinkedList<CardJumpParams>> entries;

    /** Whether params is the item that key (an address or an item id) names. */
    public static boolean matches(CardJumpParams params, String key) {
        return params != null && key != null && (TextUtils.equals(key, params.contentUrl) || TextUtils.equals(key, params.itemId));
    }

    /** The newest item of the window that key names, or null. */
    public CardJumpParams find(int windowHash, String key) {
        LinkedList<CardJumpParams> items = entries != null ? entries.get(windowHash) : null;
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (matches(items.get(i), key)) {
                    return items.get(i);
                }
            }
        }
        return null;
    }
}
