package com.uc.ark.extend.reader.news;

/** The reader's side of the image source helper: runs its scripts, opens an image. */
public final class ImageSourceCallback {
    private final ReaderController controller;

    public ImageSourceCallback(ReaderController controller) {
        this.controller = controller;
    }

    public void evaluate(int windowId, String script) {
        controller.evaluateJs(windowId, script);
    }

    public void showImage(String url) {
        controller.loadUrl(url);
    }
}
