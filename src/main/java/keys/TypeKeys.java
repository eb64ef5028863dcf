package keys;

/**
 * Junk search types and the cleaner cards that show them: search 0 junk files on card 1,
 * 1 packages on 3, 2 duplicates on 4, 3 large files on 5, 4 unused apps on 6, 5 downloads on 7.
 */
public final class TypeKeys {
    private static final int[] CARD_OF_JUNK = {1, 3, 4, 5, 6, 7};

    /** The card key of a junk search type. */
    public static int keyOf(int junkType) {
        return CARD_OF_JUNK[junkType];
    }

    /** The junk search type of a card, -1 for a card without one. */
    public static int junkTypeOf(int cardType) {
        for (int i = 0; i < CARD_OF_JUNK.length; i++) {
            if (CARD_OF_JUNK[i] == cardType) {
                return i;
            }
        }
        return -1;
    }
}
