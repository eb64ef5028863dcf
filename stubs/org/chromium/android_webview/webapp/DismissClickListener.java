// Stand-in for the web engine's banner dismiss handler: sends the dismiss message (1001).
package org.chromium.android_webview.webapp;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    private final AwBannerInfoBarDelegate mDelegate;

    public DismissClickListener(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(View v) {
        AwBannerInfoBarDelegate.getHandler(mDelegate).sendEmptyMessage(1001);
    }
}
