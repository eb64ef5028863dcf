package quicksetting;

import com.uc.browser.business.quickaccess.QuickAccessSettingActivity;

import listitem.ItemModel;
import listview.ItemAdapterHelper;

/**
 * Passes a switched item of the quick access list on to the screen's settings callback.
 */
public final class ItemListener implements ItemAdapterHelper {
    private final QuickAccessSettingActivity activity;

    public ItemListener(QuickAccessSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemModel item) {
        QuickAccessSettingActivity.getCallback(activity).onItemChanged(item);
    }
}
