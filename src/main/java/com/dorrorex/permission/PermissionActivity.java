/*
 * A short-lived activity that brokers runtime permission requests. On creation it hands itself to
 * every callback registered in PermissionRegistry. When a permission result arrives it forwards
 * the request code and grant results to those callbacks, then finishes, so one instance serves one
 * request.
 */
package com.dorrorex.permission;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import j9.PermissionCallback;
import j9.PermissionRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Flag 16 is FLAG_NOT_TOUCHABLE, so the window lets touches pass through to what is behind
        // it.
        this.getWindow().addFlags(16);
        CopyOnWriteArrayList<PermissionCallback> copyOnWriteArrayList = PermissionRegistry.callbacks;
        if (copyOnWriteArrayList.size() > 0) {
            for (PermissionCallback callback : copyOnWriteArrayList) {
                callback.onActivityCreated(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CopyOnWriteArrayList<PermissionCallback> copyOnWriteArrayList = PermissionRegistry.callbacks;
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            for (PermissionCallback callback : copyOnWriteArrayList) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CopyOnWriteArrayList<PermissionCallback> copyOnWriteArrayList = PermissionRegistry.callbacks;
        if (copyOnWriteArrayList.size() > 0) {
            for (PermissionCallback callback : copyOnWriteArrayList) {
                callback.onRequestPermissionsResult(requestCode, grantResults);
            }
        }
        // Finishing right after forwarding ends the activity once a single result has been
        // delivered.
        this.finish();
    }
}
