package share;

/**
 * Hears how a share ended.
 */
public interface ShareListener {
    /** The outcome of a share by its type (3: shared). */
    interface ShareResultCallback {
        void onShareResult(int type);
    }
}
