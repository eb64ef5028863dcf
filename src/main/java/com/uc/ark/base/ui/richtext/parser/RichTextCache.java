package com.uc.ark.base.ui.richtext.parser;

import android.util.LruCache;

/**
 * Parsed rich texts by their source, up to a total length of source characters.
 */
public class RichTextCache extends LruCache<String, CharSequence> {
    public RichTextCache(int maxChars) {
        super(maxChars);
    }

    @Override
    protected int sizeOf(String key, CharSequence value) {
        return Math.max(1, key.length());
    }
}
