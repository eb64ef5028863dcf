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

    /** Shows text briefly over the app. */
    public static void show(CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
