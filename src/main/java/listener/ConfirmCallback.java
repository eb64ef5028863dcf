package listener;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import task.DeleteTask;

/**
 * The end of a delete that the user confirmed. Case 0: the file manager's delete stat.
 */
public class ConfirmCallback implements DeleteTask.Callback {
    private final int type;
    private final FileManagerActivity activity;

    public ConfirmCallback(int type, FileManagerActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onDeleted(boolean allDeleted) {
        if (type == 0) {
            FileManagerActivity.reportDeleteConfirm(activity, allDeleted ? "1" : "0");
        }
    }
}
