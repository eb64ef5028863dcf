/*
 * Carries one DownloadConstants.NetworkType across a Parcel as its ordinal int, restored by
 * indexing NetworkType.values().
 */
package com.uc.browser.core.download.service.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.browser.core.download.service.DownloadConstants;

public final class DownloadTaskNetworkInfo implements Parcelable {
    public static final Parcelable.Creator<DownloadTaskNetworkInfo> CREATOR = new Parcelable.Creator<DownloadTaskNetworkInfo>() {
        @Override // android.os.Parcelable.Creator
        public final DownloadTaskNetworkInfo createFromParcel(Parcel parcel) {
            return new DownloadTaskNetworkInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final DownloadTaskNetworkInfo[] newArray(int i) {
            return new DownloadTaskNetworkInfo[i];
        }
    };
    private final DownloadConstants.NetworkType networkType;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final DownloadConstants.NetworkType getNetworkType() {
        return this.networkType;
    }

    public DownloadTaskNetworkInfo(DownloadConstants.NetworkType networkType) {
        this.networkType = networkType;
    }

    public DownloadTaskNetworkInfo(Parcel parcel) {
        // Writer and reader must share the same enum order; an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        this.networkType = DownloadConstants.NetworkType.values()[parcel.readInt()];
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // A null networkType makes ordinal() throw a NullPointerException here, so only non-null
        // values can be written.
        parcel.writeInt(this.networkType.ordinal());
    }
}
