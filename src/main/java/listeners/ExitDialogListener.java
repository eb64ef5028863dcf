package listeners;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.SwofActivity;

import config.ConfigManager;

import dialog.DialogManager;

/**
 * The leave dialog of the transfer screen: confirmed, the peer is left; unless only the
 * connection was to end (disconnectOnly), the screen closes too.
 */
public class ExitDialogListener implements DialogManager.Callback {
    private final SwofActivity activity;
    private final boolean disconnectOnly;

    public ExitDialogListener(SwofActivity activity, boolean disconnectOnly) {
        this.activity = activity;
        this.disconnectOnly = disconnectOnly;
    }

    @Override
    public void onViewReady(View view) {
    }

    @Override
    public boolean onConfirm() {
        ConfigManager.getInstance().disconnect();
        if (disconnectOnly) {
            activity.disconnectButton.setVisibility(View.GONE);
        } else {
            SwofActivity.callBaseOnBackPressed(activity);
        }
        return true;
    }

    @Override
    public void onCancel() {
    }
}
