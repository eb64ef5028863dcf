package payload;

import java.util.HashMap;

/**
 * Values that travel with a request and come back with its answer, by key.
 */
public class PayloadBundle<K> extends HashMap<K, Object> {
    public void putInt(K key, int value) {
        put(key, value);
    }
}
