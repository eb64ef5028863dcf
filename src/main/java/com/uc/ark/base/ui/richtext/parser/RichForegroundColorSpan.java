/*
 * Wraps the platform ForegroundColorSpan in a package-private subclass so these rich-text color
 * spans have their own type.
 */
package com.uc.ark.base.ui.richtext.parser;

import android.text.style.ForegroundColorSpan;

/**
 * Foreground {@link ForegroundColorSpan} encapsulation class
 */
class RichForegroundColorSpan extends ForegroundColorSpan {

    public RichForegroundColorSpan(int color) {
        super(color);
    }
}
