/*
 * Holds the status of one local file (directory, name, total size, completion flag, completed size
 * and MIME type) and moves it across a Parcel. writeToParcel, the Parcel constructor and
 * readFromParcel all use the same field order, so any field added must be written and read at the
 * same position in all three.
 */
package com.MelvaLor.Apollo.transform;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaLor.Apollo.annotations.Keep;

import text.StringAppender;

@Keep
public class LocalFileInfo implements Parcelable {
    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor and makes typed
     * arrays for bulk unmarshalling.
     */
    public static final Parcelable.Creator<LocalFileInfo> CREATOR = new Parcelable.Creator<LocalFileInfo>() {
        @Override
        public LocalFileInfo createFromParcel(Parcel parcel) {
            return new LocalFileInfo(parcel);
        }

        @Override
        public LocalFileInfo[] newArray(int size) {
            return new LocalFileInfo[size];
        }
    };
    public long completedFileSize;
    public String fileDir;
    public String fileName;
    public long fileSize;
    public boolean isFileCompleted;
    public String mimeType;

    public LocalFileInfo(Parcel parcel) {
        this.fileDir = parcel.readString();
        this.fileName = parcel.readString();
        this.fileSize = parcel.readLong();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        this.isFileCompleted = parcel.readByte() != 0;
        this.completedFileSize = parcel.readLong();
        this.mimeType = parcel.readString();
    }

    /**
     * Leaves completedFileSize at 0 and mimeType null, and writeToParcel then writes those
     * defaults.
     */
    public LocalFileInfo(String fileDir, String fileName, long fileSize, boolean isCompleted) {
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.isFileCompleted = isCompleted;
    }


    public LocalFileInfo(String fileDir, String fileName, long fileSize, boolean isCompleted, long completedSize, String mimeType) {
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.isFileCompleted = isCompleted;
        this.completedFileSize = completedSize;
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Refills an existing instance in place, reading in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        this.fileDir = parcel.readString();
        this.fileName = parcel.readString();
        this.fileSize = parcel.readLong();
        this.isFileCompleted = parcel.readByte() != 0;
        this.completedFileSize = parcel.readLong();
        this.mimeType = parcel.readString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocalFileInfo{fileDir='");
        sb.append(this.fileDir);
        sb.append("', fileName='");
        sb.append(this.fileName);
        sb.append("', fileSize=");
        sb.append(this.fileSize);
        sb.append(", isFileCompleted=");
        sb.append(this.isFileCompleted);
        sb.append(", completedFileSize=");
        sb.append(this.completedFileSize);
        sb.append(", mimeType='");
        // mimeType goes through StringAppender together with the closing quote and brace.
        return StringAppender.append(sb, this.mimeType, "'}");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.fileDir);
        out.writeString(this.fileName);
        out.writeLong(this.fileSize);
        // Encodes the flag as 1 or 0, matching the nonzero test on read.
        out.writeByte(this.isFileCompleted ? (byte) 1 : (byte) 0);
        out.writeLong(this.completedFileSize);
        out.writeString(this.mimeType);
    }
}
