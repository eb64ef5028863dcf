package optimize;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs main-thread messages that take longer than 100 ms, after start-up.
 */
public class LooperOpt extends OptTask {
    static final long SLOW_MILLIS = 100L;

    public LooperOpt(String key) {
        super(key, 2);
    }

    @Override
    public void apply(Context context) {
        final long[] start = new long[1];
        Looper.getMainLooper().setMessageLogging(line -> {
            if (line.startsWith(">>>>>")) {
                start[0] = SystemClock.uptimeMillis();
            } else if (line.startsWith("<<<<<") && SystemClock.uptimeMillis() - start[0] > SLOW_MILLIS) {
                Log.w("LooperOpt", "slow message " + (SystemClock.uptimeMillis() - start[0]) + " ms: " + line);
            }
        });
    }
}
