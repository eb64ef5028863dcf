package diskcache;

import entry.StatRecord;

/**
 * Takes records flushed out of the memory cache, to keep them on disk.
 */
public interface FlushRecordAcceptor {
    void onAcceptFlushRecords(StatRecord<?> records);
}
