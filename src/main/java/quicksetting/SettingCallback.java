package quicksetting;

/**
 * A quick access settings screen waiting for the quick access manager: refresh builds its
 * content once the manager is ready.
 */
public interface SettingCallback {
    void refresh();
}
