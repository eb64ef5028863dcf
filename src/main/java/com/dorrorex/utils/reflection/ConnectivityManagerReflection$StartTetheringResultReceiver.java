package com.dorrorex.utils.reflection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * Result receiver with an empty callback, so any tethering result it gets is dropped.
 */
final class ConnectivityManagerReflection$StartTetheringResultReceiver extends ResultReceiver {
    protected ConnectivityManagerReflection$StartTetheringResultReceiver() {
        // Built through the Parcel constructor with null rather than with a Handler.
        super((Parcel) null);
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
    }
}
