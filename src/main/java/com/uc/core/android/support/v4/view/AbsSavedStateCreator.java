package com.uc.core.android.support.v4.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.core.android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Reads a bare {@link AbsSavedState}: only the empty state is ever written bare, so it reads back as
 * {@link AbsSavedState#EMPTY_STATE}; a parent state in the parcel means it was written by a subclass.
 */
final class AbsSavedStateCreator implements ParcelableCompatCreatorCallbacks<AbsSavedState> {
    @Override
    public AbsSavedState createFromParcel(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
