package bgtasks;

import android.content.Context;
import android.content.Intent;

/**
 * Small start-up tasks that need only a context, chosen by type.
 * 1: tells the dex-loading screen that loading is over, so it closes.
 */
public class ContextTask implements Runnable {
    public static final String ACTION_MULTIDEX_EXIT = "com.MelvaLor.multidex.exit";
    private final int type;
    private final Context context;

    public ContextTask(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        if (type == 1) {
            context.sendBroadcast(new Intent(ACTION_MULTIDEX_EXIT).setPackage(context.getPackageName()));
        }
    }
}
