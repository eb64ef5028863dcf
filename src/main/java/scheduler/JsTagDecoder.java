package scheduler;

import android.content.Context;
import android.os.Handler;

/**
 * Periodic roller of the stat logger: once started by a RollTask it asks the listener to roll
 * every interval ms, on the executor, until an IdleRollTask stops it.
 */
public class JsTagDecoder {
    public TaskExecutor executor;
    public long interval;
    public boolean started;
    public Handler handler;
    public RollListener listener;
    private Runnable mTick;

    public interface RollListener {
        void roll(Context context);
    }

    /** Starts the periodic roll; a roller that is already running is left as it is. */
    public static class RollTask implements Runnable {
        public JsTagDecoder roller;
        public Context context;

        @Override
        public void run() {
            final JsTagDecoder r = roller;
            if (r.started) {
                return;
            }
            r.started = true;
            r.mTick = new Runnable() {
                @Override
                public void run() {
                    r.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            r.listener.roll(context);
                        }
                    });
                    r.handler.postDelayed(this, r.interval);
                }
            };
            r.handler.postDelayed(r.mTick, r.interval);
        }
    }

    /** Stops the periodic roll when nothing is left to send. */
    public static class IdleRollTask implements Runnable {
        public JsTagDecoder roller;

        @Override
        public void run() {
            roller.started = false;
            if (roller.mTick != null) {
                roller.handler.removeCallbacks(roller.mTick);
                roller.mTick = null;
            }
        }
    }
}
