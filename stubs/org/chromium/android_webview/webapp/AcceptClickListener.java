// Stand-in for the web engine's banner accept handler: when the launcher needs a shortcut permission that
// is not granted yet, the permission dialog is shown; otherwise the accept message (1000) is sent.
package org.chromium.android_webview.webapp;

import android.view.View;

import org.chromium.base.ContextUtils;

public final class AcceptClickListener implements View.OnClickListener {
    private final AwBannerInfoBarDelegate mDelegate;
    private final boolean mTryPermission;

    public AcceptClickListener(AwBannerInfoBarDelegate delegate, boolean tryPermission) {
        mDelegate = delegate;
        mTryPermission = tryPermission;
    }

    @Override
    public void onClick(View v) {
        AwBannerInfoBarDelegate.setPermitted(mDelegate, mTryPermission);
        if (mTryPermission) {
            ShortcutPermissions.PermissionResult result =
                    ShortcutPermissions.getInstance().queryPermission(ContextUtils.getApplicationContext());
            if (result.requiresPermission && !result.granted) {
                AwShortcutInfoStorage.recordPermissionRequest();
                AwBannerInfoBarDelegate.showConfirmDialog(mDelegate);
                return;
            }
        }
        AwBannerInfoBarDelegate.getHandler(mDelegate).sendEmptyMessage(1000);
    }
}
