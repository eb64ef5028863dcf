package com.uc.ark.base.ui.richtext.parser;

/**
 * The rich-text cache the feed shares; a new one is made when the theme changes, as the spans
 * carry theme colours. null turns caching off.
 */
public final class RichTextCacheHolder {
    public static RichTextCache cache = new RichTextCache(30720);

    private RichTextCacheHolder() {
    }
}
