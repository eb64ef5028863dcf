package listview;

import listitem.ItemModel;

/**
 * Hears which item of a settings list the user tapped.
 */
public interface ItemAdapterHelper {
    void onItemClick(ItemModel item);
}
