package ri;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Card views kept for reuse, listed by card type; each entry is soft-referenced so the GC may
 * drop it. Read and written on the main thread only.
 */
public final class ViewCache {
    public final SparseArray<List<SoftReference<CachedCard>>> views = new SparseArray<>();

    /** One kept card and the id of the item it was bound to. */
    public static final class CachedCard {
        public final ViewCache cache;
        public String cardId;
        public View card;

        public CachedCard(ViewCache cache) {
            this.cache = cache;
        }
    }
}
