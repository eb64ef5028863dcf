package com.uc.webkit;

import java.io.InputStream;

/**
 * A response the core serves for a URL without loading it: mime type, encoding and body.
 */
public class WebResourceResponse {
    public String mimeType;
    public String encoding;
    public InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }
}
