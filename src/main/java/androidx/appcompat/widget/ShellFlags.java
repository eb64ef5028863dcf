package androidx.appcompat.widget;

/**
 * Process-wide state flags of the browser shell (an app class, not part of the appcompat library),
 * set and read by its activities, receivers and services. g: the main activity is finishing;
 * i: the native model agent is available.
 */
public final class ShellFlags {
    public static volatile boolean c;
    public static volatile boolean d;
    public static volatile boolean e;
    public static volatile boolean g;
    public static volatile boolean i;
    public static volatile boolean l;
    public static volatile boolean p;

    private ShellFlags() {
    }
}
