package com.uc.ark.base.ui.richtext.parser;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Turns the tags of one kind in a text into styled spans.
 */
public interface RichParser {
    /** Replaces the tags in text by their styled content; clickable makes the spans react to taps. */
    void parse(Context context, SpannableStringBuilder text, boolean clickable);
}
