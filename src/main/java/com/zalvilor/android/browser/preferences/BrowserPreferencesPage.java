package com.zalvilor.android.browser.preferences;

import android.app.Activity;

import com.zalvilor.android.browser.util.PermissionUtil;

/**
 * The settings screen; a permission request started from it gets the user's answer.
 */
public class BrowserPreferencesPage extends Activity {

    private PermissionUtil.PermissionRequestObject permissionRequest;

    public void setPermissionRequest(PermissionUtil.PermissionRequestObject request) {
        permissionRequest = request;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
