package com.uc.processmodel;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;
import android.os.PersistableBundle;

import id0.ServiceConfig;

import ipc.IpcHost;
import ipc.ServiceEnvironment;

/**
 * The scheduled-job entry of a process: a job's extras, when they hold a message (see IpcHost),
 * are dispatched to the process's host. A service overrides the one of getHost, getEnvironment
 * and getServiceConfig that names its process's host.
 */
public abstract class AbstractJobService extends JobService {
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

    /** Runs the job's message at once, so the job is done when this returns. */
    @Override
    public boolean onStartJob(JobParameters params) {
        host().start();
        PersistableBundle extras = params.getExtras();
        if (extras != null && extras.containsKey("type")) {
            host().dispatch(new Bundle(extras));
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
