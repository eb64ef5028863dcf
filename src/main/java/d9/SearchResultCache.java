package d9;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

import z8.JunkFileGroup;

/**
 * The last result of each cleaner search, by junk type, kept while memory allows.
 */
public class SearchResultCache {
    public final ConcurrentHashMap<Integer, SoftReference<JunkFileGroup>> cache = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final SearchResultCache INSTANCE = new SearchResultCache();
    }
}
