/*
 * Carries a SparseArray across a Parcel: writeToParcel uses Parcel.writeSparseArray, and CREATOR
 * rebuilds the wrapper with readSparseArray.
 */
package com.uc.browser.core.download.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

final class DownloadServiceConstant$SparseArrayWrapper implements Parcelable {
    public static final Parcelable.Creator<DownloadServiceConstant$SparseArrayWrapper> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Values are resolved with this class's loader, so the reading side must reach the
            // value types through it.
            return new DownloadServiceConstant$SparseArrayWrapper(parcel.readSparseArray(DownloadServiceConstant$SparseArrayWrapper.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new DownloadServiceConstant$SparseArrayWrapper[i];
        }
    };
    public final SparseArray sparseArray;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The array is kept by reference, not copied, and the field holds it as a raw SparseArray.
     */
    public DownloadServiceConstant$SparseArrayWrapper(SparseArray<String> sparseArray) {
        this.sparseArray = sparseArray;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeSparseArray(this.sparseArray);
    }
}
