package com.uc.ark.base.ui.richtext;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.LruCache;
import android.widget.TextView;

/**
 * Text layouts of rich text views, kept for the last texts and widths laid out.
 */
public final class TextLayoutCache {
    private static final TextLayoutCache sInstance = new TextLayoutCache();
    private final LruCache<String, Layout> mCache = new LruCache<>(64);

    public static TextLayoutCache getInstance() {
        return sInstance;
    }

    /** The text laid out at width in the view's paint. */
    public Layout obtainLayout(TextView view, int width, CharSequence text) {
        String key = width + ":" + view.getTextSize() + ":"
                + System.identityHashCode(view.getPaint().getTypeface()) + ":" + text;
        Layout layout = mCache.get(key);
        if (layout == null || !layout.getText().equals(text)) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(width, 0)).build();
            mCache.put(key, layout);
        }
        return layout;
    }
}
