// Stand-in for the web engine's answer path of the host's own install prompt: accepted sends the accept
// message (1000), refused the dismiss message (1001).
package org.chromium.android_webview.webapp;

import android.webkit.ValueCallback;

public final class BannerPermissionCallback implements ValueCallback<Boolean> {
    private final AwBannerInfoBarDelegate mDelegate;
    private final boolean mTryPermission;

    public BannerPermissionCallback(AwBannerInfoBarDelegate delegate, boolean tryPermission, String url) {
        mDelegate = delegate;
        mTryPermission = tryPermission;
    }

    @Override
    public void onReceiveValue(Boolean accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            if (mTryPermission) AwShortcutInfoStorage.recordPermissionRequest();
            AwBannerInfoBarDelegate.getHandler(mDelegate).sendEmptyMessage(1000);
        } else {
            AwBannerInfoBarDelegate.getHandler(mDelegate).sendEmptyMessage(1001);
        }
    }
}
