package cc;

/**
 * Hooks that a share screen calls at points of its life.
 */
public final class ActivityCallbacks {
    public interface OnResume {
        void onResume();
    }
}
