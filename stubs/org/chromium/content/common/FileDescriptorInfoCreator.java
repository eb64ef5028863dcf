// Stand-in for the web engine's Parcelable.Creator of FileDescriptorInfo.
package org.chromium.content.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileDescriptorInfoCreator implements Parcelable.Creator<FileDescriptorInfo> {
    @Override
    public FileDescriptorInfo createFromParcel(Parcel in) {
        return new FileDescriptorInfo(in);
    }

    @Override
    public FileDescriptorInfo[] newArray(int size) {
        return new FileDescriptorInfo[size];
    }
}
