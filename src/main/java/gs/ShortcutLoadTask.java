package gs;

import com.uc.browser.business.shortcut.ShortcutFolderActivity;

import java.util.ArrayList;

import dispatch.EventDispatcher;
import hs.ShortcutItem;
import hs.ShortcutManager;

/**
 * Reads the folder's saved sites off the main thread and adds those saved since the list in use
 * was read (by address) to the open folder, unless the list was saved again meanwhile (the open
 * folder then holds the newer list).
 */
public final class ShortcutLoadTask implements Runnable {
    private final ShortcutFolderActivity activity;

    public ShortcutLoadTask(ShortcutFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ShortcutManager manager = ShortcutManager.Holder.getInstance();
        final int seen = manager.saveCount;
        final ArrayList<ShortcutItem> saved = manager.load();
        EventDispatcher.post(2, () -> {
            if (manager.saveCount != seen) {
                return;
            }
            boolean added = false;
            for (ShortcutItem item : saved) {
                if (!contains(activity.shortcutItems, item.url)) {
                    activity.shortcutItems.add(item);
                    added = true;
                }
            }
            if (added) {
                ShortcutFolderActivity.getAdapter(activity).notifyDataSetChanged();
            }
        });
    }

    private static boolean contains(ArrayList items, String url) {
        for (Object item : items) {
            if (url != null && url.equals(((ShortcutItem) item).url)) {
                return true;
            }
        }
        return false;
    }
}
