package com.uc.core.android.support.v4.os;

import android.os.Parcel;

/**
 * Builds objects of one type from a parcel, given the class loader to read nested parcelables with.
 */
public interface ParcelableCompatCreatorCallbacks<T> {
    T createFromParcel(Parcel in, ClassLoader loader);

    T[] newArray(int size);
}
