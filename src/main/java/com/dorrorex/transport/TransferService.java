/*
 * An IntentService whose handler does nothing with any intent it receives.
 */
package com.dorrorex.transport;

import android.app.IntentService;
import android.content.Intent;

public class TransferService
extends IntentService {
    public TransferService() {
        super("TransferService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
    }
}
