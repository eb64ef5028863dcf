package startup;

/**
 * The start-up stage the process has reached: 0 application created, 1 main window shown,
 * 2 start-up finished.
 */
public final class StartupStage {
    public static volatile int current;

    private StartupStage() {
    }
}
