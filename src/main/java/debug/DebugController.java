package debug;

/**
 * The feed's debug tools' controller, present in debug builds only.
 */
public interface DebugController {
    void init();

    void onMessage();

    void onDebugSwitchChanged();
}
