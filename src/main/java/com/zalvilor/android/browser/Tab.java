package com.zalvilor.android.browser;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zalvilor.android.browser.download.BrowserDownloadManager;

/**
 * One open page: its WebView, whether it is loading, and the home page shown over it. Downloads
 * the page starts go to the browser's download manager; finished pages of a tab that is not
 * incognito go into the history.
 */
public class Tab {

    private final BrowserWebView webView;
    private final boolean incognito;
    private boolean loading;
    private FrameLayout homeView;
    private int homePageIndex;

    public Tab(final Controller controller, boolean incognito) {
        this.incognito = incognito;
        webView = new BrowserWebView(controller.getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        applySettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
                if (!Tab.this.incognito && !TextUtils.isEmpty(url) && !url.startsWith("about:")) {
                    DatabaseManager.getInstance().addHistory(url, view.getTitle());
                }
                ToolBar bar = (ToolBar) controller.getActivity().findViewById(R.id.tool_bar);
                if (bar != null) {
                    bar.refresh();
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                DownloadManager.Request request;
                try {
                    request = new DownloadManager.Request(Uri.parse(url));
                } catch (IllegalArgumentException e) {
                    return;
                }
                request.setMimeType(mimetype);
                request.addRequestHeader("User-Agent", userAgent);
                BrowserDownloadManager.getInstance().prepareDownload(controller, controller.getActivity(),
                        request, url, contentDisposition, mimetype, String.valueOf(contentLength));
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isIncognito() {
        return incognito;
    }

    /** Takes the text size and the image setting from the browser's settings. */
    public void applySettings() {
        BrowserSettings settings = BrowserSettings.getInstance();
        webView.getSettings().setMinimumFontSize(settings.getMinimumFontSize());
        webView.getSettings().setLoadsImagesAutomatically(!settings.isNoImageMode());
    }

    /** The home page view shown over this tab; loading a page hides it. */
    public void setHomeView(FrameLayout homeView) {
        this.homeView = homeView;
    }

    /** Which page of the home page (a ViewPageController.HomeViewPage ordinal) the tab was on. */
    public int getHomePageIndex() {
        return homePageIndex;
    }

    public void setHomePageIndex(int index) {
        homePageIndex = index;
    }

    public void loadUrl(String url) {
        if (homeView != null) {
            homeView.setVisibility(View.GONE);
        }
        webView.loadUrl(url);
    }
}
