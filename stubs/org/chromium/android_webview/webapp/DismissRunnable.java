// Stand-in for the web engine's banner removal: takes the banner container off its parent.
package org.chromium.android_webview.webapp;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class DismissRunnable implements Runnable {
    private final AwBannerInfoBarDelegate mDelegate;

    public DismissRunnable(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void run() {
        AwBannerInfoBarDelegate.setActive(mDelegate, false);
        FrameLayout container = AwBannerInfoBarDelegate.getBannerContainer(mDelegate);
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
