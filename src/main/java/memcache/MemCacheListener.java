package memcache;

import android.content.Context;

import java.util.List;

import entry.CacheRecord;

/**
 * Takes over the records of a memory cache that is full or being sent.
 */
public interface MemCacheListener {
    void onMemCacheFull(Context context, List<CacheRecord> records);
}
