/*
 * A WebView subclass that passes every touch event unchanged to the platform WebView handling.
 */
package com.ucweb.union.ads.common.web;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchWebView extends WebView {

    public TouchWebView(final Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
