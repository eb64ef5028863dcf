package loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Process;
import android.os.SystemClock;

import com.mini.browser.R;

/**
 * The "please wait" dialog of the dex-loading screen.
 */
public final class LoadingDialogHelper {
    private LoadingDialogHelper() {
    }

    /** Seconds since this process started. */
    public static long elapsedTime() {
        return (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) / 1000L;
    }

    public static Dialog showDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.multidex_loading)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
