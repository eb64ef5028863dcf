package webcore;

import com.uc.webview.export.WebView;

/** An addition to a web view (a script object, an embedded view) that sets itself up on it. */
public interface WebPlugin {
    void attach(WebView webView);
}
