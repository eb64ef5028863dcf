package viewbuilder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Lines children up in a LinearLayout. */
public class LinearBuilder extends ViewBuilder {
    public LinearBuilder(LinearLayout parent) {
        super(parent);
    }

    @Override
    protected ViewGroup.MarginLayoutParams newParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
