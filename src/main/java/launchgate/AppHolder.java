package launchgate;

import android.app.Application;

/**
 * The Application once the launch gate has let it start.
 */
public final class AppHolder {
    public static Application application;

    private AppHolder() {
    }
}
