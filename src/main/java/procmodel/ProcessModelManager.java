package procmodel;

import android.app.Application;
import android.os.Process;
import android.os.SystemClock;

import java.util.Random;

import h00.ServiceFactory;
import process.ProcessUtils;
import procmodelimpl.ProcessModelReporter;
import procmodelimpl.SampleRateProvider;

/**
 * The process model: which of the app's processes run; the main process starts its module host
 * (id0.ServiceConfig). Each process reports its start once, if it falls in the sample.
 */
public final class ProcessModelManager {
    private static final ProcessModelManager sInstance = new ProcessModelManager();
    private boolean initialized;

    public static ProcessModelManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Application application, ProcessModelReporter reporter, SampleRateProvider rates) {
        if (initialized) {
            return;
        }
        initialized = true;
        // the main process's modules run from its start, so they hear the broadcasts they handle
        if (ProcessUtils.isMainProcess()) {
            ServiceFactory.create().start();
        }
        if (new Random().nextDouble() < rates.getRate()) {
            reporter.report(ProcessUtils.getProcessName(application), Process.myPid(), SystemClock.uptimeMillis());
        }
    }
}
