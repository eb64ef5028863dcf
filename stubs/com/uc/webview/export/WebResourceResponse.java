// Stand-in for the web SDK's com.uc.webview.export.WebResourceResponse, handed on to android.webkit's.
package com.uc.webview.export;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
