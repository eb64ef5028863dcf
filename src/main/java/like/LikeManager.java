package like;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the views that show an item's like count when the item is liked or its count changes.
 */
public final class LikeManager {
    public interface LikeListener {
        void onLikeUpdate(String itemId, boolean liked, long count);
    }

    private static final LikeManager sInstance = new LikeManager();
    private final Map<String, List<LikeListener>> mListeners = new HashMap<>();

    private LikeManager() {
    }

    public static LikeManager getInstance() {
        return sInstance;
    }

    public synchronized void addListener(String itemId, LikeListener listener) {
        if (itemId == null || listener == null) {
            return;
        }
        List<LikeListener> list = mListeners.get(itemId);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(itemId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String itemId, LikeListener listener) {
        List<LikeListener> list = mListeners.get(itemId);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                mListeners.remove(itemId);
            }
        }
    }

    /** Tells every listener of the item its new like state and count. */
    public void updateLike(long count, String itemId, boolean liked) {
        List<LikeListener> list;
        synchronized (this) {
            List<LikeListener> current = mListeners.get(itemId);
            if (current == null) {
                return;
            }
            list = new ArrayList<>(current);
        }
        for (LikeListener listener : list) {
            listener.onLikeUpdate(itemId, liked, count);
        }
    }
}
