package com.uc.sdk_glue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.webkit.WebChromeClient;

/**
 * Shows a page's custom view (e.g. fullscreen video) over its activity's window, and takes it away again,
 * telling the page through its callback.
 */
public final class FullscreenHelper {
    private static View sCustomView;
    private static WebChromeClient.CustomViewCallback sCallback;

    private FullscreenHelper() {
    }

    public static void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Activity activity = activityOf(view.getContext());
        if (activity == null || sCustomView != null) {
            if (callback != null) callback.onCustomViewHidden();
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sCustomView = view;
        sCallback = callback;
    }

    /** Whether a page's custom (full-screen) view is shown. */
    public static boolean isFullscreen() {
        return sCustomView != null;
    }

    public static void hideCustomView() {
        View view = sCustomView;
        WebChromeClient.CustomViewCallback callback = sCallback;
        sCustomView = null;
        sCallback = null;
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (callback != null) callback.onCustomViewHidden();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
