package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work done off the main thread: doInBackground gets the arguments of execute in their order on a
 * pool thread, onPostExecute gets its result on the main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService sPool = Executors.newCachedThreadPool();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public final void execute(final Object... params) {
        sPool.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
