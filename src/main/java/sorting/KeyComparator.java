package sorting;

import java.util.Comparator;

/**
 * Orders the cleaner's cards by key. Order 1, the home list: storage first, then the junk cards,
 * the invite card last. Any other order is by key.
 */
public class KeyComparator implements Comparator<Integer> {
    private static final int[] HOME_ORDER = {0, 1, 3, 4, 5, 7, 6, 2};
    private final int order;

    public KeyComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(Integer a, Integer b) {
        return order == 1 ? Integer.compare(rank(a), rank(b)) : Integer.compare(a, b);
    }

    private static int rank(int key) {
        for (int i = 0; i < HOME_ORDER.length; i++) {
            if (HOME_ORDER[i] == key) {
                return i;
            }
        }
        return HOME_ORDER.length + key;
    }
}
