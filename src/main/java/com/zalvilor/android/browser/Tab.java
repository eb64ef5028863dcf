package com.zalvilor.android.browser;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvilor.android.browser.download.BrowserDownloadManager;

/**
 * One open page: its WebView and whether it is loading. Downloads the page starts go to the
 * browser's download manager.
 */
public class Tab {

    private final BrowserWebView webView;
    private final boolean incognito;
    private boolean loading;

    public Tab(final Controller controller, boolean incognito) {
        this.incognito = incognito;
        webView = new BrowserWebView(controller.getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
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

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
