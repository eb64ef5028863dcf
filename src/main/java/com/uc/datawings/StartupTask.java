package com.uc.datawings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.uc.datawings.upload.UploadService;

/**
 * Runs on the main thread some seconds after the first instance is made: binds the SDK's upload
 * service through DataWings.serviceConnection; creating the service uploads every product.
 */
final class StartupTask implements Runnable {
    @Override
    public void run() {
        Application application = DataWingsEnv.getGlobalState().application;
        application.bindService(new Intent(application, UploadService.class), DataWings.serviceConnection,
                Context.BIND_AUTO_CREATE);
    }
}
