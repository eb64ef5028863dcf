/*
 * Parcelable saved state holding a parent state in superState. Reading from a parcel turns a null
 * parent into EMPTY_STATE, and the public Parcelable constructor turns EMPTY_STATE back into null,
 * so sentinel and null swap at each boundary.
 */
package com.uc.core.android.support.v4.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.core.android.support.v4.os.ParcelableCompat;

/**
 * Saved state that wraps the parent's saved state; {@link #EMPTY_STATE} stands in
 * for a missing parent state.
 */
public abstract class AbsSavedState implements Parcelable {
  public static final Parcelable.Creator<AbsSavedState> CREATOR = ParcelableCompat.newCreator(new AbsSavedStateCreator());

  public static final AbsSavedState EMPTY_STATE = new AbsSavedState() {
  };

  public final Parcelable superState;

  /**
   * Used only by EMPTY_STATE, whose superState is null.
   */
  private AbsSavedState() {
    this.superState = null;
  }

  /**
   * superState is never null after this constructor.
   */
  public AbsSavedState(Parcel source, ClassLoader loader) {
    Parcelable superState = source.readParcelable(loader);
    this.superState = (superState != null ?
        superState :
        EMPTY_STATE);
  }

  public AbsSavedState(Parcelable superState) {
    if (superState == null) {
      throw new IllegalArgumentException("superState must not be null");
    }
    // Passing EMPTY_STATE stores null, so writeToParcel writes a null parcelable for it.
    this.superState = (superState != EMPTY_STATE ?
        superState :
        null);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(superState, flags);
  }
}
