package y9;

import android.view.View;

import ba.SessionFragment;

import com.dorrorex.u4_ui.home.ui.SessionActivity;

import config.ConfigManager;

/**
 * The records page is first on screen: it opens on the tab that the start intent asks for, and
 * the disconnect button shows while a peer is joined.
 */
public class SessionCreateCallback implements SessionFragment.Callback {
    private final SessionActivity activity;

    public SessionCreateCallback(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown(SessionFragment fragment) {
        activity.applyIntent(activity.getIntent());
        activity.disconnectButton.setVisibility(ConfigManager.getInstance().connected ? View.VISIBLE : View.GONE);
    }
}
