package com.zalvilor.android.browser.preferences;

import android.app.Activity;
import android.os.Bundle;

import com.zalvilor.android.browser.util.PermissionUtil;

/**
 * The settings screen: it shows the settings list, whose sub-screens open in its place; a
 * permission request started from it gets the user's answer.
 */
public class BrowserPreferencesPage extends Activity {

    private PermissionUtil.PermissionRequestObject permissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsPreferenecesFragment())
                    .commit();
        }
    }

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
