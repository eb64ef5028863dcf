package com.uc.processmodel;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import id0.ServiceConfig;

import ipc.IpcHost;
import ipc.ServiceEnvironment;

/**
 * The IPC entry of a process: it starts the process's host and hands it the messages that reach
 * the service, the "startMessege" Bundle of a start intent or the data of a Message sent to its
 * binder. A service overrides the one of getHost, getEnvironment and getServiceConfig that names
 * its process's host.
 */
public abstract class AbstractIpcService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            host().dispatch(msg.getData());
        }
    });

    /** The host of a resident process. */
    public IpcHost getHost() {
        return null;
    }

    /** The environment of a background process. */
    public ServiceEnvironment getEnvironment() {
        return null;
    }

    /** The host of the main process. */
    public ServiceConfig getServiceConfig() {
        return null;
    }

    public final IpcHost host() {
        IpcHost host = getHost();
        if (host == null) {
            host = getEnvironment();
        }
        return host != null ? host : getServiceConfig();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        host().start();
        host().attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            host().dispatch(intent.getBundleExtra("startMessege"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        host().detach(this);
        super.onDestroy();
    }
}
