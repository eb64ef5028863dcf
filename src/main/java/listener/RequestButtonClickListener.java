package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import errors.ErrorReporter;

/**
 * The button of the notification-access tip: opens the system page where the user grants
 * notification access to the browser, and closes the tip.
 */
public final class RequestButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    public RequestButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        activity.finish();
    }
}
