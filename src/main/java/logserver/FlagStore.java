package logserver;

/**
 * Where the feed keeps its local flag files.
 */
public final class FlagStore {
    public static String fileDir;

    private FlagStore() {
    }
}
