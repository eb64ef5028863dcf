package cache;

import com.welvotro.sdk.base.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import if0.AdAdapter;

/**
 * Loaded ads waiting to be shown, per slot: effect ads in level one, ads bought for a time (CPT)
 * in the CPT cache; level two only records when each slot was last asked for.
 */
public final class CacheManager {
    public final CacheLevel levelOne = new CacheLevel();
    public final CacheLevel levelTwo = new CacheLevel();
    public final CptCache cptCache = new CptCache();

    private CacheManager() {
    }

    public boolean hasAdCache(String slotId) {
        return hasEffectCache(slotId) || cptCache.hasValidCpt(slotId);
    }

    public boolean hasEffectCache(String slotId) {
        return !levelOne.getList(slotId).isEmpty();
    }

    /** Takes the first CPT ad of the slot out of the cache, or null. */
    public Object getCptAd(String slotId, Params options) {
        return cptCache.take(slotId, false);
    }

    /** Takes the first effect ad of the slot out of the cache; with check, only a ready one. */
    public Object getEffectAd(String slotId, Params options, boolean check) {
        return levelOne.take(slotId, check);
    }

    public static class CacheLevel {
        private final Map<String, List<Object>> mLists = new HashMap<>();
        private final Map<String, Long> mTouched = new HashMap<>();

        public synchronized void touch(String slotId) {
            mTouched.put(slotId, System.currentTimeMillis());
        }

        /** A copy of the slot's ads; empty when there are none. */
        public synchronized List<Object> getList(String slotId) {
            List<Object> list = mLists.get(slotId);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        public synchronized void putList(String slotId, List<Object> list) {
            mLists.put(slotId, new ArrayList<>(list));
        }

        synchronized Object take(String slotId, boolean readyOnly) {
            List<Object> list = mLists.get(slotId);
            if (list == null) {
                return null;
            }
            for (int i = 0; i < list.size(); i++) {
                Object ad = list.get(i);
                if (!readyOnly || ((AdAdapter) ad).isReady()) {
                    return list.remove(i);
                }
            }
            return null;
        }
    }

    public static class CptCache extends CacheLevel {
        public boolean hasValidCpt(String slotId) {
            return !getList(slotId).isEmpty();
        }
    }

    public static final class Holder {
        public static final CacheManager INSTANCE = new CacheManager();
    }
}
