package worker;

import android.os.Handler;
import android.os.Looper;

/**
 * A thread with its own looper. {@link #looper} is set once run() has prepared it, and everyone
 * waiting on the thread object is woken then; {@link #handler} is made by the thread's users.
 */
public class WorkerThread extends Thread {
    public volatile Looper looper;
    public volatile Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        Looper.loop();
    }
}
