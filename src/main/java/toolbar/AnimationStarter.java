package toolbar;

import com.uc.framework.ui.widget.toolbar2.ToolBar;

/**
 * Starts a hand-driven animation pass: the new views show and the old views that the animation
 * moves are hidden.
 */
public final class AnimationStarter implements Runnable {
    private final ToolBar toolBar;

    public AnimationStarter(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void run() {
        toolBar.showHiddenViews();
        toolBar.hideAnimatingViews();
    }
}
