package g9;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders duplicate groups (checksum to sort key) by sort key, largest first; equal keys by
 * checksum, so that no group is lost from a sorted set.
 */
public class EntryComparator implements Comparator<Map.Entry<String, Long>> {
    @Override
    public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
        int bySize = Long.compare(b.getValue(), a.getValue());
        return bySize != 0 ? bySize : a.getKey().compareTo(b.getKey());
    }
}
