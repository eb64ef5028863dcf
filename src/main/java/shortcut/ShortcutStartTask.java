package shortcut;

/**
 * Whether the feed was started from its home-screen shortcut in this process; reset when the
 * feed's language changes so the next start is counted again.
 */
public final class ShortcutStartTask {
    public static boolean started;

    private ShortcutStartTask() {
    }

    public static void reset() {
        started = false;
    }
}
