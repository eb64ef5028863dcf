package com.zalvilor.android.browser.database;

/**
 * Queries of the browsing records. Each gives the columns id, title, url and touch icon, in that
 * order.
 */
public final class SqlBuild {

    private static final String COLUMNS = "SELECT _id, title, url, touch_icon FROM ";

    /** The ten pages visited most often. */
    public static final String QUERY_MOST_VISITED = COLUMNS + "history ORDER BY visits DESC, date DESC LIMIT 10";

    public static final String QUERY_BOOKMARK = COLUMNS + "bookmarks ORDER BY created DESC";

    /** Visited pages, the last one first. */
    public static final String QUERY_HISTORY = COLUMNS + "history ORDER BY date DESC";

    private SqlBuild() {
    }
}
