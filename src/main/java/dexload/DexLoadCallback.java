package dexload;

/**
 * Called on the main thread when a dex load has finished.
 */
public abstract class DexLoadCallback {
    public abstract void onLoaded(boolean loaded);
}
