package entry;

/**
 * One serialized record waiting in the memory cache.
 */
public class CacheRecord {
    public final byte[] data;
    public final int type;

    public CacheRecord(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }
}
