/*
 * Models an app (installed or as a package) as a FileBean with package and version details. For
 * categorized entries of type 4, it changes how the bean is keyed and checked against the shared
 * selection set: such entries are never reported cached, and category indexes 25 to 27 key on the
 * name through appCategoryHash. Every other entry falls back to FileBean's path-based key and
 * fileId lookup.
 */
package com.dorrorex.bean;

import selection.FileSelectionManager;

public class AppBean extends FileBean {
    public String packageName;
    public String versionName;
    public long versionCode;
    public long installSize;
    public boolean installed;
    public boolean systemApp;
    /** When the app was last used; 0 for never. */
    public long lastUseTime;
    /** A package of a newer version than the installed app. */
    public boolean needUpdate;

    /**
     * Hashes the string built from category and id: cid 25 with "Games" hashes "App CategoryId
     * Games:25". Being static, it returns the same key hashKey gives, without needing a bean.
     */
    public static int appCategoryHash(int cid, String category) {
        return ("App CategoryId " + category + ":" + cid).hashCode();
    }

    @Override
    public final boolean isCached() {
        if (this.type == 4 && this.categorized) {
            return false;
        }
        // A fileId of -1 means the item has no selection id, so it cannot be cached.
        if (this.fileId == -1) {
            return false;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    @Override
    public final void removeFromCache() {
        FileSelectionManager.getInstance().remove(0);
        FileSelectionManager.getInstance().remove(this.fileId);
        FileSelectionManager.getInstance().remove(0);
        FileSelectionManager.getInstance().remove(0);
    }

    @Override
    public final int hashKey() {
        if (this.type == 4 && this.categorized) {
            switch (this.categoryIndex) {
                case 25:
                    return appCategoryHash(25, this.name);
                case 26:
                    return appCategoryHash(26, this.name);
                case 27:
                    return appCategoryHash(27, this.name);
            }
        }
        return super.hashKey();
    }
}
