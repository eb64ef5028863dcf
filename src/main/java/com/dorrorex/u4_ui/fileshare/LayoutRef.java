/*
 * Holds one FilesLayout for the file-count callbacks set up in refreshFileList.
 */
package com.dorrorex.u4_ui.fileshare;

public final class LayoutRef {
    public final FilesLayout layout;

    public LayoutRef(FilesLayout layout) {
        this.layout = layout;
    }
}
