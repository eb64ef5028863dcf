package y9;

import android.view.View;

import ba.SessionFragment;

import com.dorrorex.u4_ui.home.ui.SessionActivity;

import config.ConfigManager;

/**
 * The records page is built again after the session came back: it keeps the tab that was shown,
 * and the disconnect button follows whether the peer is still joined.
 */
public class SessionReturnCallback implements SessionFragment.Callback {
    private final SessionActivity activity;

    public SessionReturnCallback(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown(SessionFragment fragment) {
        activity.applyIntent(null);
        activity.disconnectButton.setVisibility(ConfigManager.getInstance().connected ? View.VISIBLE : View.GONE);
    }
}
