/*
 * Audio item tied to three ids: track, album and artist. It counts as cached when any of them is
 * in the shared FileSelectionManager set, and removal clears all three.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class AudioBean extends FileBean {
    public String title;
    public String album;
    public int trackNumber;
    public String artist;
    public boolean favorite;
    public int audioId;
    public int albumId;
    public int artistId;

    @Override
    public final boolean isCached() {
        // Checks run track, then album, then artist, stopping at the first hit. Unset ids stay 0
        // and are looked up as 0.
        if (FileSelectionManager.getInstance().contains(this.audioId)) {
            return true;
        }
        if (FileSelectionManager.getInstance().contains(this.albumId)) {
            return true;
        }
        return FileSelectionManager.getInstance().contains(this.artistId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.audioId);
        FileSelectionManager.getInstance().remove(this.albumId);
        FileSelectionManager.getInstance().remove(this.artistId);
    }
}
