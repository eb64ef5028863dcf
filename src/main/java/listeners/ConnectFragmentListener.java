package listeners;

import com.dorrorex.u4_ui.home.ui.SwofConnectActivity;

import fragments.BaseFragment;

/**
 * Closes the join screen when its connect panel is dismissed.
 */
public class ConnectFragmentListener implements BaseFragment.DismissListener {
    private final SwofConnectActivity activity;

    public ConnectFragmentListener(SwofConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
