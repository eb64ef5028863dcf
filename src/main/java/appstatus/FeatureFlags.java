package appstatus;

import android.app.Application;

/**
 * The Application, for feature checks made before the main window exists.
 */
public final class FeatureFlags {
    public static Application application;

    private FeatureFlags() {
    }
}
