/*
 * Android service entry point that feeds work into the shared collapsed service environment.
 * onStartCommand rebuilds a ServiceMessage from the intent's "startMessege" bundle and dispatches
 * it through ServiceManager.
 */
package com.uc.browser.multiprocess.bgwork;

import android.content.Intent;
import android.os.Bundle;

import com.uc.processmodel.AbstractIpcService;

import ipc.ServiceEnvironment;
import ipc.ServiceManager;
import ipc.ServiceMessage;

import servicehost.CollapsedServiceEnvironment;

public class CollapsedIpcService extends AbstractIpcService {
    @Override // com.uc.processmodel.AbstractIpcService
    public final ServiceEnvironment getEnvironment() {
        return CollapsedServiceEnvironment.getInstance();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // A null intent or a missing bundle leaves nothing to dispatch.
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("startMessege");
            if (bundleExtra != null) {
                ServiceManager.getInstance().dispatch(ServiceMessage.fromBundle(bundleExtra));
            }
        }
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }
}
