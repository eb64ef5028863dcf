package util;

import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The n-th element from the end (1 is the last), or null if there is none. */
    public static Object getFromEnd(List<?> list, int n) {
        int index = list.size() - n;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
