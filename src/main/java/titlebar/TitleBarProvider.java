package titlebar;

import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;

/**
 * A transfer screen that has a selection title bar.
 */
public interface TitleBarProvider {
    UCShareTitleBar getTitleBar();
}
