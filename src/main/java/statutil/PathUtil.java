package statutil;

import stats.StatEvent;

/**
 * Makes a statistics event from its category and action, each given with its key.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static StatEvent createEvent(String categoryKey, String category, String actionKey, String action) {
        return new StatEvent().put(categoryKey, category).put(actionKey, action);
    }
}
