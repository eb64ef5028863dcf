package a9;

import cleanevents.CleanRefreshListener;
import cleanevents.ListenerRegistry;

/**
 * Posted to the main thread when what the cleaner knows of the storage changed (a search ended,
 * access to a volume was granted): every registered screen rebuilds its cards.
 */
public class StorageEvent implements Runnable {
    public final int reason;

    public StorageEvent(int reason) {
        this.reason = reason;
    }

    @Override
    public void run() {
        for (CleanRefreshListener listener : ListenerRegistry.listeners) {
            listener.refreshItems();
        }
    }
}
