package jsbridge;

import android.webkit.JavascriptInterface;

/** The "ucweb" object of pages in the UC web core. */
public class UcCoreJsExtension extends JsExtension {
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String invoke(String method, String[] args) {
        return call(method, args);
    }
}
