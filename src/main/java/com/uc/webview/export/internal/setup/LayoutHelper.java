package com.uc.webview.export.internal.setup;

import android.widget.LinearLayout;

/**
 * Layout helper of the app's cards (not part of the web SDK): lays the section out in the given
 * orientation (0 horizontal, 1 vertical) and gives the params it takes in its parent.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static LinearLayout.LayoutParams createParams(LinearLayout section, int orientation, int width, int height) {
        section.setOrientation(orientation);
        return new LinearLayout.LayoutParams(width, height);
    }
}
