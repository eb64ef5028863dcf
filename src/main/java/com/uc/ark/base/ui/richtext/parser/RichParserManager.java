package com.uc.ark.base.ui.richtext.parser;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a text through its parsers in the order they were added; results are kept in the shared
 * rich-text cache.
 */
public class RichParserManager {
    private final boolean mUseCache;
    private final List<RichParser> mParsers = new ArrayList<>();

    public RichParserManager(boolean useCache) {
        mUseCache = useCache;
    }

    public void addParser(RichParser parser) {
        mParsers.add(parser);
    }

    public CharSequence parse(Context context, String text, boolean clickable) {
        if (text == null) {
            return null;
        }
        RichTextCache cache = mUseCache ? RichTextCacheHolder.cache : null;
        String key = clickable + text;
        CharSequence cached = cache != null ? cache.get(key) : null;
        if (cached != null) {
            return cached;
        }
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (RichParser parser : mParsers) {
            parser.parse(context, result, clickable);
        }
        if (cache != null) {
            cache.put(key, result);
        }
        return result;
    }
}
