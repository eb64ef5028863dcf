package com.uc.ark.base.ui.richtext.parser;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

/**
 * Meta information SPAN
 */
class RichMetaInfoSpan<T> extends BackgroundColorSpan {
    public final Class targetClass;
    public final String key;
    private MetaInfoHandler<T> handler;

    /**
     * MetaInfoSpan object
     *
     * @param clz     target class of the meta-information
     * @param key     meta-value
     * @param handler handler of the meta-information
     */
    public RichMetaInfoSpan(Class clz, String key, MetaInfoHandler<T> handler) {
        // A transparent background keeps this span invisible, so it only carries the key and
        // handler through the text.
        super(Color.TRANSPARENT);
        targetClass = clz;
        this.key = key;
        this.handler = handler;
    }

    /**
     * The handler is fixed at construction; there is no setter.
     */
    public final MetaInfoHandler<T> getHandler() {
        return handler;
    }
}
