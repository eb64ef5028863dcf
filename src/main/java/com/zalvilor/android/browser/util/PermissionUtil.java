package com.zalvilor.android.browser.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests: PermissionUtil.with(activity).request(...).onAllGranted(...)
 * .onAnyDenied(...).ask(code); the activity hands its onRequestPermissionsResult on to the
 * returned object.
 */
public class PermissionUtil {

    /** Work to run once the answer is known. */
    public abstract static class Func {
        protected abstract void call();
    }

    public static PermissionRequestObject with(Activity activity) {
        return new PermissionRequestObject(activity);
    }

    public static class PermissionRequestObject {
        private final Activity activity;
        private String[] permissions = new String[0];
        private Func granted;
        private Func denied;
        private int requestCode;

        PermissionRequestObject(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequestObject request(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequestObject onAllGranted(Func func) {
            granted = func;
            return this;
        }

        public PermissionRequestObject onAnyDenied(Func func) {
            denied = func;
            return this;
        }

        /** Runs the granted work at once when nothing is missing, otherwise asks the user. */
        public PermissionRequestObject ask(int requestCode) {
            this.requestCode = requestCode;
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.call();
                }
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
            return this;
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != this.requestCode) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            Func func = allGranted ? granted : denied;
            if (func != null) {
                func.call();
            }
        }
    }
}
