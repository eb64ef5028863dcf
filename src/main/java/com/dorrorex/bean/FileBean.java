/*
 * Base item model for the file lists: path, name, size, selection flags and child tree. Subclasses
 * override its hooks to choose a hash key and to test or clear membership in the shared
 * FileSelectionManager set. Selection on a tree is kept in step both ways: propagateSelection
 * pushes a parent's flag down, and isAllSelected rebuilds parents from their leaves. Parcelable
 * carries only a subset of the fields.
 */
package com.dorrorex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.UUID;

import selection.FileSelectionManager;

import util.SizeFormatter;

public class FileBean implements Comparable, Parcelable {
    public String filePath;
    public String name;
    public String sizeText;

    public long timestamp;
    public long modifiedTime;
    public int type;
    public int flags;
    public int status;
    /**
     * Raw list of FileBean children. childCount is a separate counter and is not derived from this
     * list.
     */
    public ArrayList children;
    /** An entry that stands for its children (a group of files). */
    public boolean isGroup;
    public double progress;

    /**
     * Cached hash key; -1 means not yet computed, which the category subclasses test before
     * filling it in.
     */
    public int hashCache;
    /**
     * Id in the shared selection set; -1 means none, and isCached then reports false.
     */
    public int fileId;
    /**
     * Random per instance, from a UUID hash. It is not parceled, so a bean rebuilt from a Parcel
     * gets a new one.
     */
    public int uniqueId;

    public long size;
    public int childCount;

    public String extraInfo;
    public String label;

    public boolean selected;
    public boolean checked;
    public boolean visible;
    public boolean folder;
    public boolean categorized;
    public int categoryId;
    public int categoryIndex;
    /** Place in a duplicate group: -1 first, 0 inside, 1 last. */
    public int groupPosition;
    /** The short line shown beside the item in the cleaner, such as its size. */
    public String summary;
    /** Order among the items that "select old files" picks; -1 for an item it leaves. */
    public int selectableIndex;

    public int reservedA;
    public int reservedB;
    public int reservedC;

    /**
     * Orders two non-folder items by name ignoring case, with the operands swapped so larger names
     * sort first: this "a" against other "b" gives a positive result. A folder on either side, a
     * null other or a null other name always yields 1.
     */
    @Override
    public final int compareTo(Object other) {
        if (other != null && ((FileBean) other).name != null && !this.folder && !((FileBean) other).folder) {
            return ((FileBean) other).name.compareToIgnoreCase(this.name);
        }
        return 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * With a positive size, the formatted size and sizeText are joined by " · "; a zero or
     * negative size shows sizeText alone.
     */
    public final String getDisplaySize() {
        if (this.size > 0) {
            return SizeFormatter.formatSize(this.size) + " · " + this.sizeText;
        }
        return this.sizeText;
    }

    @Override
    public final String toString() {
        return "[" + this.filePath + "] size: " + this.sizeText;
    }

    /**
     * The default key is the path's hashCode. A null path throws NullPointerException instead of
     * yielding a key.
     */
    public int hashKey() {
        if (this.filePath != null) {
            return this.filePath.hashCode();
        }
        throw new NullPointerException("TransportFileBean filePath can not be null");
    }

    public boolean isCached() {
        if (this.fileId == -1) {
            return false;
        }
        return FileSelectionManager.getInstance().contains(this.fileId);
    }

    public void removeFromCache() {
        FileSelectionManager.getInstance().remove(this.fileId);
    }

    /**
     * Writes twelve fields in a fixed order, and CREATOR reads them back in that same order.
     * Adding or moving a field needs the matching change there. Each boolean travels as one byte.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hashCache);
        dest.writeString(this.name);
        dest.writeLong(this.modifiedTime);
        dest.writeString(this.sizeText);
        dest.writeString(this.filePath);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.folder ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeInt(this.childCount);
        dest.writeLong(this.size);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeInt(this.status);
    }

    /**
     * Rebuilds this item's flag from its leaves and stores it. A child with children is counted
     * through its own recursive call, which also updates that child; the first unselected leaf
     * ends the scan. Example: a selected leaf plus a group whose leaves are all selected gives
     * true. With no children, the stored flag is returned unchanged.
     */
    public final boolean isAllSelected() {
        if (this.children != null && this.children.size() > 0) {
            boolean allSelected = true;
            for (FileBean child : (ArrayList<FileBean>) this.children) {
                if (child.children != null && child.children.size() > 0) {
                    if (!child.isAllSelected()) {
                        allSelected = false;
                    }
                    continue;
                }
                if (!child.selected) {
                    allSelected = false;
                    break;
                }
            }
            this.selected = allSelected;
        }
        return this.selected;
    }

    /**
     * Copies this item's flag onto every descendant, depth first.
     */
    public final void propagateSelection() {
        if (this.children != null && this.children.size() > 0) {
            for (FileBean fileBean : (ArrayList<FileBean>) this.children) {
                fileBean.selected = this.selected;
                fileBean.propagateSelection();
            }
        }
    }



    /**
     * Sets hashCache to the -1 "not computed" mark and fileId to -1, meaning no selection id.
     */
    public FileBean() {
        this.hashCache = -1;
        this.visible = true;
        this.status = 0;
        this.progress = 0.0d;
        this.uniqueId = UUID.randomUUID().hashCode();
        this.fileId = -1;
    }

    // Leaves every field at its Java default.
    public FileBean(int ignored) {
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so uniqueId is fresh and fileId is -1. The
            // children list and the other unparceled fields keep their defaults.
            FileBean bean = new FileBean();
            bean.hashCache = source.readInt();
            bean.name = source.readString();
            bean.modifiedTime = source.readLong();
            bean.sizeText = source.readString();
            bean.filePath = source.readString();
            bean.selected = source.readByte() != 0;
            bean.folder = source.readByte() != 0;
            bean.type = source.readInt();
            bean.childCount = source.readInt();
            bean.size = source.readLong();
            bean.visible = source.readByte() != 0;
            bean.status = source.readInt();
            return bean;
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
