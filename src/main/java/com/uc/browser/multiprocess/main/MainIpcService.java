/*
 * Main-process IPC service configured by ServiceFactory.create(). START_NOT_STICKY means the
 * system does not recreate it on its own after killing it.
 */
package com.uc.browser.multiprocess.main;

import android.app.Service;
import android.content.Intent;

import com.uc.processmodel.AbstractIpcService;

import h00.ServiceFactory;

import id0.ServiceConfig;

public class MainIpcService extends AbstractIpcService {

    @Override
    public final ServiceConfig getServiceConfig() {
        return ServiceFactory.create();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

}
