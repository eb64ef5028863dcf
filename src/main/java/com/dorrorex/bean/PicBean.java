/*
 * Picture item. Categorized type-4 entries are never reported cached and take a category key;
 * other entries check picId and fileId in the shared FileSelectionManager set.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class PicBean extends FileBean {
    public String bucketName;
    public int picId;

    @Override
    public final boolean isCached() {
        if (this.type == 4 && this.categorized) {
            return false;
        }
        // A picId of 0 is skipped as unset, leaving the fileId check.
        if (this.picId != 0 && FileSelectionManager.getInstance().contains(this.picId)) {
            return true;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.picId);
        FileSelectionManager.getInstance().remove(this.fileId);
    }

    @Override
    public final int hashKey() {
        // Index 24 keys on the name alone. Any other category index uses cid 25 with name plus
        // hashCache, so two same-named categories differ by their stored hashCache.
        if (this.type == 4 && this.categorized) {
            if (this.categoryIndex == 24) {
                return picCategoryHash(24, this.name);
            }
            return picCategoryHash(25, this.name + this.hashCache);
        }
        return super.hashKey();
    }

    public static int picCategoryHash(int cid, String category) {
        return ("Pic CategoryId " + category + ":" + cid).hashCode();
    }
}
