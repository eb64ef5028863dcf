/*
 * Folder-style bean whose children list starts empty and whose childCount tracks it.
 */
package com.dorrorex.bean;

import java.util.ArrayList;

public class CatalogBean extends FileBean {
    public CatalogBean() {
        this.children = new ArrayList();
        this.childCount = 0;
        this.folder = true;
    }

    /**
     * Adding to children directly would leave childCount stale; this keeps both in step.
     */
    public final void addChild(FileBean fileBean) {
        this.children.add(fileBean);
        this.childCount++;
    }
}
