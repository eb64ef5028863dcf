package collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list checks.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A new list holding the same elements in the same order. */
    public static <T> List<T> copy(Collection<? extends T> list) {
        return new ArrayList<T>(list);
    }
}
