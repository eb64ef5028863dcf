package loading;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the loading screen when its dialog goes away.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
