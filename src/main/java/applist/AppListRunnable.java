package applist;

import android.content.Context;

/**
 * Reports how many apps are installed on the device (no names) to the request stats.
 */
public class AppListRunnable implements Runnable {
    private final int mKind;

    public AppListRunnable(int kind) {
        mKind = kind;
    }

    @Override
    public void run() {
        Context context = support.JsTagDecoder.context;
        int count = context.getPackageManager().getInstalledPackages(0).size();
        t5.JsTagDecoder.stat("wa", "ev", "app_list", "k", String.valueOf(mKind), "count", String.valueOf(count));
    }
}
