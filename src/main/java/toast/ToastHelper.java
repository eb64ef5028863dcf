package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Where the feed's toasts are shown from: the context given when the feed module starts.
 */
public final class ToastHelper {
    private static Context context;

    private ToastHelper() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** A short toast; nothing before init. */
    public static void show(String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
