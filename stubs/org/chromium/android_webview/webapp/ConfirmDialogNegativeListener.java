// Stand-in for the web engine's "later" answer of the shortcut permission dialog: dismisses the banner.
package org.chromium.android_webview.webapp;

import android.content.DialogInterface;

public final class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    private final AwBannerInfoBarDelegate mDelegate;

    public ConfirmDialogNegativeListener(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AwBannerInfoBarDelegate.getHandler(mDelegate).sendEmptyMessage(1001);
    }
}
