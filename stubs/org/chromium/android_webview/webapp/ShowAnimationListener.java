// Stand-in for the web engine's banner show animation listener: the banner is active once it has slid in.
package org.chromium.android_webview.webapp;

import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    private final AwBannerInfoBarDelegate mDelegate;

    public ShowAnimationListener(AwBannerInfoBarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AwBannerInfoBarDelegate.setActive(mDelegate, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
