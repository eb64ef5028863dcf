/*
 * Folder entry for one archive category. Its hash key is computed once from the fixed category id
 * 14, the category index and the display name.
 */
package com.dorrorex.bean;

import java.util.ArrayList;

import selection.FileSelectionManager;

public class ArchiveCategoryBean extends CatalogBean {
    public ArchiveCategoryBean(int category, String displayName) {
        this.name = displayName;
        this.type = 4;
        this.categorized = true;
        this.categoryId = 14;
        this.filePath = displayName;
        this.categoryIndex = category;
        this.children = new ArrayList();
        this.folder = true;
        this.childCount = 0;
        // The call fills hashCache while it still holds -1 from FileBean's constructor. Later
        // changes to name therefore do not move the key.
        hashKey();
    }

    @Override
    public final int hashKey() {
        // Example: index 3 and name "Zip" hash the string "archiveCategoryBean143Zip".
        if (this.hashCache == -1) {
            this.hashCache = ("archiveCategoryBean14" + this.categoryIndex + this.name).hashCode();
        }
        return this.hashCache;
    }

    @Override
    public final boolean isCached() {
        return FileSelectionManager.getInstance().contains(this.fileId);
    }
}
