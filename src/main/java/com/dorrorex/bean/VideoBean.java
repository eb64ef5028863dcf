/*
 * Video item whose key and cache check depend on whether it stands for a category. Categorized
 * type-4 entries are never reported cached and take their key from one of their ids. Other entries
 * count as cached when fileId, albumId or collectionId is in the shared FileSelectionManager set.
 * Removal clears all three.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class VideoBean extends FileBean {
    public int albumId;
    public int collectionId;
    public String codec;
    public String resolution;

    @Override
    public final int hashKey() {
        if (this.type != 4 || !this.categorized) {
            return super.hashKey();
        }
        // Picks the id that matches the category index: 1 is collectionId, 2 albumId, 3 fileId.
        // Any other index uses the path hash.
        switch (this.categoryIndex) {
            case 1:
                return this.collectionId;
            case 2:
                return this.albumId;
            case 3:
                return this.fileId;
            default:
                return super.hashKey();
        }
    }

    @Override
    public final boolean isCached() {
        if (this.type == 4 && this.categorized) {
            return false;
        }
        if (this.fileId != -1 && FileSelectionManager.getInstance().contains(this.fileId)) {
            return true;
        }
        if (FileSelectionManager.getInstance().contains(this.albumId)) {
            return true;
        }
        if (FileSelectionManager.getInstance().contains(this.collectionId)) {
            return true;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.albumId);
        FileSelectionManager.getInstance().remove(this.collectionId);
        FileSelectionManager.getInstance().remove(this.fileId);
    }
}
