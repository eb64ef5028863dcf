/*
 * Document category folder keyed by docType and name, with the key recomputed on every call.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class DocCategoryBean extends CatalogBean {
    public int docType;

    /**
     * Type 2 and name "Pdf" hash "DocCategoryBean2Pdf". Unlike the cached category keys, a renamed
     * bean gets a new key.
     */
    public static int docCategoryHash(int docType, String name) {
        return ("DocCategoryBean" + docType + name).hashCode();
    }

    @Override
    public final boolean isCached() {
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final int hashKey() {
        return docCategoryHash(this.docType, this.name);
    }
}
