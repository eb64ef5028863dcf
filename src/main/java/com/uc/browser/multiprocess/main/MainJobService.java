/*
 * Main-process job service, configured by the same ServiceFactory.create() call that
 * MainIpcService uses.
 */
package com.uc.browser.multiprocess.main;

import com.uc.processmodel.AbstractJobService;

import h00.ServiceFactory;

import id0.ServiceConfig;

public class MainJobService extends AbstractJobService {

    @Override
    public final ServiceConfig getServiceConfig() {
        return ServiceFactory.create();
    }

}
