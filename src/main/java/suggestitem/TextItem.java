package suggestitem;

import searchdata.SearchItem;

/**
 * A suggested search word; its row shows no address.
 */
public class TextItem extends SearchItem {
}
