package entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached records of one type, from memory or from a disk cache.
 */
public class RecordBatch extends StatRecord<CacheRecord> {
    public final List<CacheRecord> records = new ArrayList<>();

    public RecordBatch(int type) {
        super(type);
    }

    @Override
    public List<byte[]> payloads() {
        List<byte[]> out = new ArrayList<>(records.size());
        for (CacheRecord r : records) {
            out.add(r.data);
        }
        return out;
    }
}
