package viewbuilder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stacks children in a FrameLayout. */
public class ContainerBuilder extends ViewBuilder {
    public ContainerBuilder(FrameLayout parent) {
        super(parent);
    }

    @Override
    protected ViewGroup.MarginLayoutParams newParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
