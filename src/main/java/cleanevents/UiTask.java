package cleanevents;

import junk.JunkCleanManager;
import junk.JunkSelectionManager;

/**
 * Work of the cleaner's result page, run on the main thread. 2: start cleaning the chosen junk,
 * unless that cleaning already ended.
 */
public class UiTask implements Runnable {
    private final int what;

    public UiTask(int what) {
        this.what = what;
    }

    @Override
    public void run() {
        if (what == 2 && !JunkSelectionManager.selectedItems.isEmpty()) {
            JunkCleanManager.JunkManagerHolder.instance.clean();
        } else if (what == 2) {
            JunkSelectionManager.cleanDone.set(true);
            for (CleanRefreshListener listener : ListenerRegistry.listeners) {
                listener.refreshItems();
            }
        }
    }
}
