package com.dorrorex.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import j9.ConnectDispatcher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionProxyTest {
    private final List<String> answers = new ArrayList<>();

    private ConnectDispatcher.ConnectCallback callback() {
        return new ConnectDispatcher.ConnectCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };
    }

    @Test
    public void asksTheUserThroughTheTransparentActivity() {
        Application app = RuntimeEnvironment.getApplication();
        String camera = "android.permission.CAMERA";
        ConnectDispatcher.getInstance(app).request(callback(), new String[]{camera});
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        shadowOf(app).grantPermissions(camera);
        ConnectDispatcher.getInstance(app).request(callback(), new String[]{camera});
        assertEquals(List.of("denied", "granted"), answers);
    }
}
