package nk;

import java.util.HashSet;

/**
 * The ids of the download tasks that have a statistic on record.
 */
public final class StatKeys {
    public static final HashSet<Integer> ids = new HashSet<>();

    private StatKeys() {
    }
}
