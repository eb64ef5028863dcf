/*
 * ResultReceiver that accepts every result and drops it, giving a receiver object that has no
 * behaviour of its own.
 */
package com.dorrorex.utils.reflection;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class ConnectivityManagerReflection$StartTetheringResultReceiver extends ResultReceiver {
    protected ConnectivityManagerReflection$StartTetheringResultReceiver() {
        // No handler: results arrive on the sending thread.
        super((Handler) null);
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
    }
}
