package webload;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Load timings of one web view's page, kept as its tag: event 4 starts the clock (when it has
 * not started yet), and each event is stamped with the time since then.
 */
public class WebLoadTracker {
    public long startTime;
    public int contentId;
    public int page;
    public String traceId;
    public final SparseLongArray times = new SparseLongArray();

    public void onEvent(int event, int page, String traceId) {
        long now = SystemClock.uptimeMillis();
        if (event == 4 && startTime == 0L) {
            startTime = now;
        }
        this.page = page;
        this.traceId = traceId;
        times.put(event, now - startTime);
    }
}
