package androidx.fragment.app;

import com.dorrorex.u4_ui.filemanager.folderchoice.FolderChoiceActivity;
import com.dorrorex.u4_ui.view.FileManagerBottomView;

import o9.ServiceHolder;

/**
 * The folder picker's ok and cancel (a class of the app, not of the fragment library): ok takes
 * the folder shown as the choice, cancel leaves without one; both close the picker.
 */
public final class FolderChoiceButtonListener implements FileManagerBottomView.Listener {
    private final FolderChoiceActivity activity;

    public FolderChoiceButtonListener(FolderChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ServiceHolder.getInstance().context.reset(activity.fileFragment.getPath());
        activity.finish();
    }

    @Override
    public void onCancel() {
        ServiceHolder.getInstance().context.reset("");
        activity.finish();
    }
}
