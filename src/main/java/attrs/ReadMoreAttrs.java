package attrs;

import com.mini.browser.R;

/**
 * Layout attributes of the read-more text view, in index order: colorClickableText,
 * showTrimExpandedText, trimCollapsedText, trimExpandedText, trimLength, trimLines, trimMode.
 */
public final class ReadMoreAttrs {
    public static final int[] ATTRS = R.styleable.ReadMoreTextView;

    private ReadMoreAttrs() {
    }
}
