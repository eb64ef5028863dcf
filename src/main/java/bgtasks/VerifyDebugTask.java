package bgtasks;

import android.util.Log;

import com.uc.browser.multiprocess.bgwork.collapsed.VerifyDebugPermissionService;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Would verify, on the office network, that this device may use the debug features. The
 * verification service is not part of this program, so the attempt is only recorded and nothing
 * is unlocked.
 */
public final class VerifyDebugTask implements Runnable {
    private final VerifyDebugPermissionService service;

    public VerifyDebugTask(VerifyDebugPermissionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.i("VerifyDebug", "verification asked by " + service.getClass().getSimpleName() + "; no verifier, nothing unlocked");
        StatReporter.record("nbusi", new StatEvent().put("ev_ct", "debug").put("ev_ac", "verify"));
    }
}
