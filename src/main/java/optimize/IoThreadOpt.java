package optimize;

import android.content.Context;
import android.os.Process;

import dispatch.EventDispatcher;

/**
 * Gives the background IO thread normal priority, so that start-up file work is not starved.
 */
public class IoThreadOpt extends OptTask {
    public IoThreadOpt(String key) {
        super(key, 1);
    }

    @Override
    public void apply(Context context) {
        int tid = EventDispatcher.backgroundThread.getThreadId();
        if (tid > 0) {
            Process.setThreadPriority(tid, Process.THREAD_PRIORITY_DEFAULT);
        }
    }
}
