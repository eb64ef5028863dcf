// Stand-in for the web SDK's com.uc.webview.export.WebBackForwardList: a web view's history list (only
// carried by the app, never read).
package com.uc.webview.export;

public abstract class WebBackForwardList {
}
