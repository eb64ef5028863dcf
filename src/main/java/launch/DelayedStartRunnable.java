package launch;

import android.content.Intent;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Starts an intent later, chosen by type. 2: starts the activity from the application context.
 */
public class DelayedStartRunnable implements Runnable {
    private final int type;
    private final Intent intent;

    public DelayedStartRunnable(int type, Intent intent) {
        this.type = type;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (type == 2) {
            ContextHolder.appContext.startActivity(intent);
        }
    }
}
