/*
 * Bindable service whose binder is a plain Binder with no methods of its own. Creating the service
 * flushes the upload environments through UploadEntrance.flushEnvs.
 */
package com.uc.datawings.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.uc.datawings.UploadEntrance;

public class UploadService extends Service {

    public final Binder binder = new Binder();

    @Override
    public final IBinder onBind(Intent i) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        UploadEntrance.flushEnvs();
    }
}
