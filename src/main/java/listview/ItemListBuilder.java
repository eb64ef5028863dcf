package listview;

import listitem.ItemModel;

/**
 * A settings list's items and the settings behind them.
 */
public final class ItemListBuilder {
    private ItemListBuilder() {
    }

    /** The settings behind the items: whether an item's switch is on, and its switching. */
    public interface Listener {
        boolean isChecked(ItemModel item);

        void onItemChanged(ItemModel item);
    }
}
