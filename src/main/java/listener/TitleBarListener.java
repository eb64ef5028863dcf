package listener;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;
import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;

/**
 * The cancel of the file manager's selection bar: the picked files are dropped.
 */
public class TitleBarListener implements UCShareTitleBar.ActionListener {
    private final FileManagerActivity activity;

    public TitleBarListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.setModeAndNotify(0);
    }
}
