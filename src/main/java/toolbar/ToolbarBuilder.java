package toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import toolbarapi.IToolbar;

/**
 * Builds the toolbar that the feed shows over the home page before the real one is ready.
 */
public class ToolbarBuilder {
    /** The toolbar built: a plain bar in its style (1: special countries, 2: others). */
    public static class FakeLayerToolbar extends LinearLayout implements IToolbar {
        public final int style;
        public final boolean transparent;

        FakeLayerToolbar(Context context, int style, boolean transparent) {
            super(context);
            this.style = style;
            this.transparent = transparent;
            setOrientation(HORIZONTAL);
        }
    }

    private final Context context;
    private final boolean transparent;
    private int style;

    public ToolbarBuilder(Context context, boolean transparent) {
        this.context = context;
        this.transparent = transparent;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public IToolbar build() {
        return new FakeLayerToolbar(context, style, transparent);
    }
}
