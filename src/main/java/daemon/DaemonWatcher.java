package daemon;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;

import com.uc.browser.multiprocess.resident.ResidentJobService;

/**
 * Keeps the resident process coming back: a periodic job of ResidentJobService wakes it when the
 * system has ended it.
 */
public final class DaemonWatcher {
    static final int JOB_ID = 1216513;
    static final long PERIOD = 15 * 60 * 1000L;

    private DaemonWatcher() {
    }

    public static void watch(ContextWrapper context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getId() == JOB_ID) {
                return;
            }
        }
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, ResidentJobService.class))
                .setPeriodic(PERIOD).build());
    }
}
