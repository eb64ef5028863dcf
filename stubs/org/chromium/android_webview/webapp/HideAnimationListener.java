// Stand-in for the web engine's banner fade-out listener: removes the banner once it has faded.
package org.chromium.android_webview.webapp;

import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    private final AwBannerInfoBarDelegate mDelegate;

    public HideAnimationListener(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AwBannerInfoBarDelegate.requestDismiss(mDelegate);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
