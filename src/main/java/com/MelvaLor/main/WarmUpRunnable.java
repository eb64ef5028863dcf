/*
 * Dispatches the WARM_UP stage through ServiceRegistry when run.
 */
package com.MelvaLor.main;

import event.WarmUpEvent;

import service.ServiceRegistry;

public final class WarmUpRunnable implements Runnable {
    public final void run() {
        ServiceRegistry.getInstance().dispatch(WarmUpEvent.Stage.WARM_UP);
    }
}
