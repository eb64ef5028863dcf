package pwa;

import android.app.Activity;
import android.content.Intent;

import com.MelvaLor.main.UCMobile;

import errors.ErrorReporter;

/**
 * Installed web apps (PWA home-screen shortcuts). A shortcut that cannot be opened as a web app
 * opens its address as an ordinary page of the browser.
 */
public final class PwaManager {
    private static final PwaManager sInstance = new PwaManager();

    public static PwaManager getInstance() {
        return sInstance;
    }

    /** Opens url in the browser; without an address the browser just comes to the front. */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, UCMobile.class);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        if (url != null) {
            intent.putExtra("tp", "UCM_OPENURL");
            intent.putExtra("openurl", url);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
