/*
 * Carries a numeric id together with a ParcelFileDescriptor and an offset/length pair across a
 * Parcel. The Parcel constructor and writeToParcel must read and write the four fields in the same
 * order: int, descriptor, long, long.
 */
package org.chromium.content.common;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import org.chromium.base.annotations.MainDex;
import org.chromium.base.annotations.UsedByReflection;

@UsedByReflection("child_process_launcher_android.cc")
@MainDex
@SuppressLint("ParcelClassLoader")
public final class FileDescriptorInfo implements Parcelable {

    public static final Parcelable.Creator<FileDescriptorInfo> CREATOR =
            new FileDescriptorInfoCreator();

    public final int fd;

    public final ParcelFileDescriptor descriptor;

    public final long offset;

    public final long length;

    public FileDescriptorInfo(int id, ParcelFileDescriptor fileDescriptor,
            long offset, long size) {
        fd = id;
        descriptor = fileDescriptor;
        this.offset = offset;
        length = size;
    }

    public FileDescriptorInfo(Parcel source) {
        fd = source.readInt();
        // A null class loader falls back to the framework default, which is enough for the
        // framework ParcelFileDescriptor type.
        descriptor = source.readParcelable(null);
        offset = source.readLong();
        length = source.readLong();
    }

    @Override
    public final int describeContents() {
        return Parcelable.CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fd);
        // With this flag, ParcelFileDescriptor closes its own handle once it has been written.
        dest.writeParcelable(descriptor, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeLong(offset);
        dest.writeLong(length);
    }
}
