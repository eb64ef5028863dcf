package listeners;

import com.dorrorex.u4_ui.home.ui.SwofActivity;
import com.mini.browser.R;

import fragments.HomeFragment;

import j9.ConnectDispatcher;

import toast.ToastUtils;

/**
 * The answer to the transfer screen's request for storage access: granted, the file tabs load
 * again and now show the files.
 */
public class ConnectCallback implements ConnectDispatcher.ConnectCallback {
    private final SwofActivity activity;

    public ConnectCallback(SwofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        HomeFragment home = activity.homeFragment;
        if (home != null && home.tabs != null) {
            home.transferHolder.state.clear();
            home.tabs.notifyDataSetChanged();
        }
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity, 0, activity.getString(R.string.permission_not_granted));
    }
}
