package impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/**
 * Watches a bound ad view and reports one impression once the view is on screen, checking
 * again every CHECK_INTERVAL_MS until then.
 */
public class ImpressHandler {
    public static final long CHECK_INTERVAL_MS = 500;

    public Task task;
    public Handler handler;
    public ImpressionListener listener;
    public Context context;
    public View view;

    public abstract static class ImpressionListener {
        public abstract void onImpression();
    }

    public static class Task implements Runnable {
        public ImpressHandler impressHandler;

        @Override
        public void run() {
            ImpressHandler h = impressHandler;
            if (h.view.isShown() && h.view.getGlobalVisibleRect(new Rect())) {
                h.task = null;
                h.listener.onImpression();
            } else {
                h.handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    }
}
