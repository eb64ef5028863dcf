package suggestitem;

import searchdata.SearchItem;

/**
 * A suggested page: its title, with the page's data (a {@link smarturl.UrlItemData}).
 */
public class UrlItem extends SearchItem {
    public Object data;
}
