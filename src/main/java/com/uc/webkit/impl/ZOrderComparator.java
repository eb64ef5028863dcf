package com.uc.webkit.impl;

import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Orders embedded views by their z-index, lowest first; views without one count as 0.
 */
class ZOrderComparator implements Comparator<View> {
    private final WeakHashMap<View, Integer> zIndexMap;

    ZOrderComparator(EmbedViewRegistry registry, WeakHashMap<View, Integer> zIndexMap) {
        this.zIndexMap = zIndexMap;
    }

    private int zIndexOf(View view) {
        Integer z = zIndexMap.get(view);
        return z == null ? 0 : z;
    }

    @Override
    public int compare(View a, View b) {
        return Integer.compare(zIndexOf(a), zIndexOf(b));
    }
}
