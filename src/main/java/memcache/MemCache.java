package memcache;

import android.content.Context;

import java.util.LinkedList;

import diskcache.FlushRecordAcceptor;
import entry.CacheRecord;

/**
 * Records kept in memory until their serialized size reaches maxSize.
 */
public class MemCache {
    public int size;
    public int maxSize;
    public LinkedList<CacheRecord> records;
    public MemCacheListener listener;
    public FlushRecordAcceptor flushAcceptor;

    /** Hands every record held now to the listener for sending, leaving the cache empty. */
    public void sendToServer(Context context) {
        LinkedList<CacheRecord> held = records;
        records = new LinkedList<>();
        size = 0;
        if (!held.isEmpty()) {
            listener.onMemCacheFull(context, held);
        }
    }
}
