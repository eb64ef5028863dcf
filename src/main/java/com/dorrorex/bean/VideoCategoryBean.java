/*
 * Folder entry for one video category, with a hash key computed once from the fixed category id 2,
 * its index and its name.
 */
package com.dorrorex.bean;

import java.util.ArrayList;

import selection.FileSelectionManager;

public class VideoCategoryBean extends CatalogBean {
    public VideoCategoryBean(int type, String name, String filePath) {
        this.name = name;
        this.type = 4;
        this.categorized = true;
        this.categoryId = 2;
        this.filePath = filePath;
        this.categoryIndex = type;
        this.children = new ArrayList();
        this.folder = true;
        this.childCount = 0;
        // The call fills hashCache while it is still -1. The key therefore reflects the name given
        // here, and later renames do not move it.
        hashKey();
    }

    @Override
    public final int hashKey() {
        if (this.hashCache == -1) {
            this.hashCache = videoCategoryHash(2, this.categoryIndex, this.name);
        }
        return this.hashCache;
    }

    @Override
    public final boolean isCached() {
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    /**
     * Joins the parts before hashing: cid 2, type 1 and "Movies" hash "VideoCategoryBean21Movies".
     */
    public static int videoCategoryHash(int cid, int type, String category) {
        return ("VideoCategoryBean" + cid + type + category).hashCode();
    }
}
