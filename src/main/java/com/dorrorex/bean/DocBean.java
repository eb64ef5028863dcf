/*
 * Document item that counts as cached when its docId or fileId is in the shared
 * FileSelectionManager set; removal clears both.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class DocBean extends FileBean {
    public String author;
    public int docId;
    public String mimeType;

    @Override
    public final boolean isCached() {
        if (FileSelectionManager.getInstance().contains(this.docId)) {
            return true;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.docId);
        FileSelectionManager.getInstance().remove(this.fileId);
    }
}
