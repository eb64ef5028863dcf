package appstate;

import android.app.Activity;
import android.content.Context;

/**
 * The application context and the activity in front, for code that runs before the main frame.
 */
public final class AppStartupState {
    public static Context context;
    public static Activity activity;
    /** The background process's service, in that process. */
    public static Context serviceContext;

    private AppStartupState() {
    }
}
