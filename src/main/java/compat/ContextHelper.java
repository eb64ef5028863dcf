package compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting screens from any context.
 */
public final class ContextHelper {
    public static final class ActivityStarter {
        /** A context that is no activity starts the screen in a new task. */
        public static void startActivity(Context context, Intent intent, Bundle options) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent, options);
        }
    }
}
