package cleantask;

import z8.JunkFileGroup;

/**
 * Waits for what a junk search found.
 */
public interface CleanTask {
    void onScanResult(int type, JunkFileGroup group);
}
