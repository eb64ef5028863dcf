package deleteconfirm;

import android.view.View;

import com.dorrorex.u4_ui.function.clean.view.activity.JunkDetailActivity;

import dialog.DialogManager;

/**
 * The delete confirmation of the junk detail page: confirmed, the cleaning starts.
 */
public class DeleteConfirmListener implements DialogManager.Callback {
    private final JunkDetailActivity activity;

    public DeleteConfirmListener(JunkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(View view) {
        // the dialog's own text asks the question
    }

    @Override
    public boolean onConfirm() {
        activity.openCleanResult();
        return true;
    }

    @Override
    public void onCancel() {
        // nothing was started
    }
}
