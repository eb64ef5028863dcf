package statmsg;

/**
 * Trace lines of the statistics code.
 */
public final class StatMessages {
    private StatMessages() {
    }

    /** "name: value ms". */
    public static String build(String name, long millis) {
        return name + ": " + millis + " ms";
    }
}
