package bgtasks;

import hotword.HotwordInfo;

/**
 * Told the hot word to show, null for none.
 */
public interface HotwordListener {
    void setPendingInfo(HotwordInfo info);
}
