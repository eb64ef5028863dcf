package oq;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.browser.business.defaultbrowser.DefaultBrowserTopGuideTaskActivity;

/**
 * Watches, on the overlay's own thread, whether the user has made this browser the default one
 * (message 1, every 500 ms); the overlay closes once that is done, or after a minute.
 */
public final class TaskHandler extends Handler {
    private static final int MAX_CHECKS = 120;
    private final DefaultBrowserTopGuideTaskActivity activity;
    private int checks;

    public TaskHandler(DefaultBrowserTopGuideTaskActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        if (isDefaultBrowser() || ++checks >= MAX_CHECKS) {
            activity.runOnUiThread(activity::finish);
            return;
        }
        sendMessageDelayed(obtainMessage(1), 500L);
    }

    private boolean isDefaultBrowser() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = activity.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && activity.getPackageName().equals(info.activityInfo.packageName);
    }
}
