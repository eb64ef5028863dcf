package gs;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.business.shortcut.ShortcutFolderActivity;

/**
 * A long press on a site of the shortcut folder selects it and opens the menu that deletes it.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ShortcutFolderActivity activity;

    public ItemLongClickListener(ShortcutFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.showPopup(activity);
        return true;
    }
}
