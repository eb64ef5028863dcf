// Stand-in for the web SDK's com.uc.webview.export.WebViewClient: page-load callbacks, handed on as the
// platform's android.webkit.WebViewClient.
package com.uc.webview.export;

public class WebViewClient extends android.webkit.WebViewClient {
}
