/*
 * Job-scheduler entry point bound to the same collapsed service environment that
 * CollapsedIpcService uses.
 */
package com.uc.browser.multiprocess.bgwork;

import com.uc.processmodel.AbstractJobService;

import ipc.ServiceEnvironment;

import servicehost.CollapsedServiceEnvironment;

public class CollapsedJobService extends AbstractJobService {
    @Override // com.uc.processmodel.AbstractJobService
    public final ServiceEnvironment getEnvironment() {
        return CollapsedServiceEnvironment.getInstance();
    }
}
