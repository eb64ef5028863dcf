// Stand-in for the web engine's outside-tap handling of the banner: a tap outside takes the banner away.
package org.chromium.android_webview.webapp;

import android.view.ViewGroup;

public final class OutsideTouchRunnable implements Runnable {
    private final AwBannerInfoBarDelegate.BannerFrameLayout mContainer;

    public OutsideTouchRunnable(AwBannerInfoBarDelegate.BannerFrameLayout container) {
        mContainer = container;
    }

    @Override
    public void run() {
        if (mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
    }
}
