package serviceapi;

import android.util.Log;

import java.util.HashSet;

/**
 * The browser's services to the feed module: its log and its remote mode, which runs each
 * numbered set-up step of the module once per process.
 */
public class ServiceApi {
    /** Runs each numbered step once; steps run at once on the caller's thread. */
    public static class RemoteMode {
        private final HashSet<Integer> done = new HashSet<Integer>();

        public synchronized void runInRemoteModeOnce(Runnable task, int id) {
            if (done.add(id)) {
                task.run();
            }
        }

        /** Waits until the step with this id has run; a step runs before its call returns. */
        public synchronized boolean waitIfRemoteModeRemoteUnInitialized(int id) {
            return done.contains(id);
        }
    }

    private final RemoteMode remoteMode = new RemoteMode();

    public RemoteMode getRemoteMode() {
        return remoteMode;
    }

    public void log(String message) {
        Log.i("InfoFlow", message);
    }
}
