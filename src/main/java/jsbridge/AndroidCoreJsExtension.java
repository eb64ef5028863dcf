package jsbridge;

import android.webkit.JavascriptInterface;

/** The "ucweb" object of pages in the system web view. */
public class AndroidCoreJsExtension extends JsExtension {
    @JavascriptInterface
    public String invoke(String method, String[] args) {
        return call(method, args);
    }
}
