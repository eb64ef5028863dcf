package n5;

import android.widget.RelativeLayout;

import hd.LayoutRuleBuilder;

/**
 * Starts the layout builders of the feed's views.
 */
public final class ComponentChecker {
    private ComponentChecker() {
    }

    public static LayoutRuleBuilder relativeLayout(RelativeLayout layout) {
        return new LayoutRuleBuilder(layout);
    }
}
