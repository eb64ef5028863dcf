package j90;

/**
 * The file manager's messages on the app's message bus (rk.StatsManager).
 */
public final class FileManagerEvents {
    /** Value: whether the browser is in the foreground. */
    public static final int FOREGROUND_CHANGE = 1301;
    public static final int ORIENTATION_CHANGE = 1302;
    public static final int THEME_CHANGE = 1303;

    private FileManagerEvents() {
    }
}
