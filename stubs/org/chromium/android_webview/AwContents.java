// Stand-in for the web engine's org.chromium.android_webview.AwContents: the engine object behind one web
// view. It keeps the view's embedded-view registry; font and wallpaper changes redraw the view.
package org.chromium.android_webview;

import android.view.View;

import com.uc.webkit.impl.EmbedViewRegistry;

public class AwContents {
    private final View mContainerView;
    private final EmbedViewRegistry mEmbedViewRegistry = new EmbedViewRegistry();

    public AwContents(View containerView) {
        mContainerView = containerView;
    }

    public EmbedViewRegistry Q() {
        return mEmbedViewRegistry;
    }

    public void onFontDownloaded(boolean relayout) {
        if (relayout) mContainerView.requestLayout();
        mContainerView.invalidate();
    }

    public void updateWallpaper() {
        mContainerView.invalidate();
    }
}
