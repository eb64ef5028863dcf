package r7;

import com.mini.browser.R;

/**
 * The layout attributes of the share module's own views.
 */
public final class ViewAttrs {
    /** progress colour, track colour, stroke width, round ends, start angle */
    public static final int[] RingProgressView = R.styleable.RingProgressView;
    /** unselected colour */
    public static final int[] styleable = R.styleable.SelectView;
}
