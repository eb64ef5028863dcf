package r7;

import com.mini.browser.R;

/**
 * The layout attributes of the share module's own views.
 */
public final class ViewAttrs {
    /** progress colour, track colour, stroke width, round ends, start angle */
    public static final int[] RingProgressView = R.styleable.RingProgressView;
    /** arrow mode: 0 plain, 1 middle, 2 end */
    public static final int[] ARROW_TEXT = R.styleable.ArrowTextView;
    /** shadow colour, corner radius, inset, shadow size, shadow on */
    public static final int[] APP_SHADOW_LAYOUT = R.styleable.AppShadowLayout;
    /** unselected colour */
    public static final int[] styleable = R.styleable.SelectView;
}
