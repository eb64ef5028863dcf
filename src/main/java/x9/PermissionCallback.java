package x9;

import android.view.View;

import a9.StorageEvent;

import com.dorrorex.u4_ui.function.clean.view.card.IconJunkCardView;

import dialog.DialogManager;

import j9.ConnectConstants;
import j9.ConnectDispatcher;

import l9.MainThread;

/**
 * The storage dialog of a junk card: on confirm the system is asked; once granted, the cleaner
 * screens rebuild their cards.
 */
public class PermissionCallback implements DialogManager.Callback {
    private final IconJunkCardView card;

    public PermissionCallback(IconJunkCardView card) {
        this.card = card;
    }

    @Override
    public void onViewReady(View view) {
        // the dialog's own text says what is needed
    }

    @Override
    public boolean onConfirm() {
        card.waitingPermission = true;
        ConnectDispatcher.getInstance(card.getContext()).request(new ConnectDispatcher.ConnectCallback() {
            @Override
            public void onGranted() {
                MainThread.post(new StorageEvent(0));
            }

            @Override
            public void onDenied() {
                card.waitingPermission = false;
            }
        }, ConnectConstants.permissions);
        return true;
    }

    @Override
    public void onCancel() {
        card.waitingPermission = false;
    }
}
