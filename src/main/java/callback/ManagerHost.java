package callback;

import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;
import com.dorrorex.u4_ui.view.FileManagerBottomView;

/**
 * The file manager screen as its file list sees it: its selection bar, its mode (1 while files
 * are picked, 0 otherwise) and its bottom bar.
 */
public interface ManagerHost extends ActionCallback {
    UCShareTitleBar getTitleBar();

    int getMode();

    FileManagerBottomView getBottomView();
}
