package callback;

import com.dorrorex.u4_ui.home.ui.SwofConnectEntryActivity;
import com.mini.browser.R;

import j9.ConnectDispatcher;

import toast.ToastUtils;

/**
 * The location answer for the send/receive chooser: both ways need a hotspot, so the two buttons
 * work once it is granted; without it the chooser says so and closes.
 */
public class ConnectCallback implements ConnectDispatcher.ConnectCallback {
    private final SwofConnectEntryActivity activity;

    public ConnectCallback(SwofConnectEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.sendButton.setEnabled(true);
        activity.receiveButton.setEnabled(true);
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity, 0, activity.getString(R.string.swof_share_ap_get_permission_fail));
        activity.finish();
    }
}
