package quicksetting;

import com.uc.browser.business.quickaccess.QuickAccessSettingActivity;

import am.ActionLogger;
import listitem.ItemModel;
import listview.ItemListBuilder;
import storage.UbiStorage;

/**
 * The settings behind the quick access list: each item is a switch kept under its key (on until
 * the user turns it off), saved when the screen pauses. The quick search bar item also switches
 * the quick access manager.
 */
public final class ItemClickCallback implements ItemListBuilder.Listener {
    /** activity: the screen whose list this serves. */
    public ItemClickCallback(QuickAccessSettingActivity activity) {
    }

    @Override
    public boolean isChecked(ItemModel item) {
        return UbiStorage.getBoolean(item.key, true);
    }

    @Override
    public void onItemChanged(ItemModel item) {
        boolean on = !isChecked(item);
        UbiStorage.put(item.key, String.valueOf(on));
        if ("fast_search".equals(item.key)) {
            QuickAccessManager.getInstance().enabled = on;
        }
        ActionLogger.log(item.statKey, on ? "1" : "0");
    }
}
