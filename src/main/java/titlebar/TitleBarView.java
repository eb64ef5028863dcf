package titlebar;

import android.view.View;

/**
 * A screen's title bar, as the view to put at the top of the screen.
 */
public interface TitleBarView {
    View getView();
}
