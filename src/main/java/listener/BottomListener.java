package listener;

import android.view.View;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;
import com.dorrorex.u4_ui.view.FileManagerBottomView;

import dialog.DialogManager;

/**
 * The file manager's bottom bar: delete the picked files once the user confirms, or cancel.
 */
public class BottomListener implements FileManagerBottomView.Listener {
    private final FileManagerActivity activity;

    public BottomListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DialogManager.show(23, activity, new DialogManager.Callback() {
            @Override
            public void onViewReady(View view) {
            }

            @Override
            public boolean onConfirm() {
                FileManagerActivity.deleteSelectedFiles(activity, true, false);
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onCancel() {
        activity.setModeAndNotify(0);
    }
}
