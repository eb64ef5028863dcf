package client;

import com.uc.webview.export.WebViewClient;

/** The page-load client that the feed's windows give their web widget. */
public class BrowserWebViewClient extends WebViewClient {
}
