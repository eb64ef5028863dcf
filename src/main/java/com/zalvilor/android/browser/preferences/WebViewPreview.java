/*
 * An abstract preference that embeds a non-interactive WebView preview and redraws it through
 * updateContent. onCreateView turns off focus, clicks, long clicks and scrollbars, then calls
 * onConfigureWebView for subclass tweaks. onBindView keeps the WebView and calls
 * updateContent(true). While attached, the preference listens to its SharedPreferences, and any
 * change calls updateContent(false).
 */
package com.zalvilor.android.browser.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvilor.android.browser.R;

public abstract class WebViewPreview extends Preference
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only in onBindView, so it is null until the view has been bound.
     */
    protected WebView webView;

    public WebViewPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public WebViewPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public WebViewPreview(Context context) {
        super(context);
        initLayout(context);
    }

    protected void initLayout(Context context) {
        setLayoutResource(R.layout.webview_preview);
    }

    protected void onConfigureWebView(WebView view) {}

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // This local variable is a different object from the field, and the field is filled only
        // at bind time.
        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setClickable(false);
        webView.setLongClickable(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        onConfigureWebView(webView);
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        webView = (WebView) view.findViewById(R.id.webview);
        updateContent(true);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // Registered on attach and unregistered in onPrepareForRemoval, so changes are observed
        // only while the preference is in a hierarchy.
        getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPrepareForRemoval() {
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPrepareForRemoval();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        updateContent(false);
    }

    /**
     * init is true when the view is bound and false when a shared preference changes.
     */
    protected abstract void updateContent(boolean init);

}
