package y9;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.SessionActivity;

import config.ConfigManager;

import dialog.DialogManager;

/**
 * The leave dialog of the records page: confirmed, this device leaves the peer.
 */
public class DisconnectDialogCallback implements DialogManager.Callback {
    private final SessionActivity activity;

    public DisconnectDialogCallback(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(View view) {
    }

    @Override
    public boolean onConfirm() {
        ConfigManager.getInstance().disconnect();
        activity.disconnectButton.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onCancel() {
    }
}
