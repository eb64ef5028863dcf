package toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.uc.framework.ui.widget.toolbar2.ToolBar;

/**
 * Ends a toolbar's animation pass when its animators end or are cancelled.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    private final ToolBar toolBar;

    public AnimationEndListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        toolBar.clearItems();
    }
}
