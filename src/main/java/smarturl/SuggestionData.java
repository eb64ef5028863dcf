package smarturl;

import searchdata.SearchItem;

/**
 * The owner of the address bar's suggestion groups: it gets the entry that the user picks, with
 * the entry's place in its group.
 */
public interface SuggestionData {
    void onItemClick(SearchItem item, int index);

    /** Whether the long press was taken. */
    boolean onItemLongClick(SearchItem item, int index);
}
