/*
 * Archive item that counts as cached when either its archiveId or its fileId is in the shared
 * FileSelectionManager set; removal clears both ids.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class ArchiveBean extends FileBean {
    public int archiveId;

    @Override
    public final boolean isCached() {
        if (FileSelectionManager.getInstance().contains(this.archiveId)) {
            return true;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.archiveId);
        FileSelectionManager.getInstance().remove(this.fileId);
    }
}
