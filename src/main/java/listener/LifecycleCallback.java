package listener;

/**
 * Told when the choice of junk to clean changed.
 */
public interface LifecycleCallback {
    void onSelectionChanged();
}
