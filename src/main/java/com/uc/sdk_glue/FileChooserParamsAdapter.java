package com.uc.sdk_glue;

import com.uc.webkit.WebChromeClient;

/**
 * The export-side view of the core's file chooser request.
 */
public class FileChooserParamsAdapter extends com.uc.webview.export.WebChromeClient.FileChooserParams {
    public final WebChromeClient.FileChooserParams params;

    public FileChooserParamsAdapter(WebChromeClient.FileChooserParams params) {
        this.params = params;
    }
}
