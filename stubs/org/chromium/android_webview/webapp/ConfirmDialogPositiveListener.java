// Stand-in for the web engine's "go check" answer of the shortcut permission dialog: opens this app's
// settings page. The banner stays permitted, so accept is retried when it is visible again.
package org.chromium.android_webview.webapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.chromium.base.ContextUtils;

public final class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    private final AwBannerInfoBarDelegate mDelegate;

    public ConfirmDialogPositiveListener(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pkg = ContextUtils.getApplicationContext().getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AwBannerInfoBarDelegate.getBannerView(mDelegate).getContext().startActivity(intent);
    }
}
