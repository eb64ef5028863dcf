package k90;

/**
 * Told whether the storage manager window opened.
 */
public interface SdcardCallback {
    void onResult(boolean opened);
}
