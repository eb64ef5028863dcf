package listeners;

import com.dorrorex.u4_ui.home.ui.SwofActivity;
import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;

import selection.FileSelectionManager;

/**
 * The cancel action of the transfer screen's selection bar: the picked files are dropped.
 */
public class TitleBarListener implements UCShareTitleBar.ActionListener {
    private final SwofActivity activity;

    public TitleBarListener(SwofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        FileSelectionManager.getInstance().clearSelection();
        if (activity.homeFragment != null) {
            activity.homeFragment.handleBack();
        }
    }
}
