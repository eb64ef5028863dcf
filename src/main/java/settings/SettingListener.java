package settings;

/**
 * Told when a feed setting it registered for changes; returns whether it took the change.
 */
public interface SettingListener {
    boolean onFlowSettingChanged(String key, String value);
}
