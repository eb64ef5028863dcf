package y9;

import android.content.Intent;
import android.provider.Settings;

import com.dorrorex.u4_ui.home.ui.ApShareActivity;
import com.mini.browser.R;

import j9.ConnectDispatcher;

import ta.AppInfo;

import toast.ToastUtils;

/**
 * The location answer for the invite hotspot: with access the hotspot is tried again, once
 * location services are on (request 111 turns them on first).
 */
public class ApShareCallback implements ConnectDispatcher.ConnectCallback {
    private final ApShareActivity activity;

    public ApShareCallback(ApShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (AppInfo.isGpsEnabled()) {
            activity.startApShare();
            return;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 111);
        } catch (Exception e) {
            ToastUtils.show(activity, 1, activity.getString(R.string.swof_open_gps_fail));
        }
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity, 0, activity.getString(R.string.swof_share_ap_get_permission_fail));
    }
}
