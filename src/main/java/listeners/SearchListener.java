package listeners;

import com.dorrorex.u4_ui.home.ui.SwofConnectActivity;

import config.ConfigManager;

import fragments.SearchFragment;

/**
 * Ends the hotspot search of the join screen: joined, the main transfer screen opens (with the
 * files handed in, if any); then the join screen closes.
 */
public class SearchListener implements SearchFragment.DismissListener {
    private final SwofConnectActivity activity;

    public SearchListener(SwofConnectActivity activity, SearchFragment fragment) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (ConfigManager.getInstance().connected) {
            activity.startSwofActivity();
        }
        activity.finish();
    }
}
