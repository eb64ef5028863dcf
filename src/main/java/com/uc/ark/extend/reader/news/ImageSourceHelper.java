package com.uc.ark.extend.reader.news;

import com.uc.ark.sdk.components.card.model.Article;

import java.util.ArrayList;

/**
 * Asks a reader page for the sources of its images (runScript) and shows the image the user
 * tapped (imageUrl) once the page answered with its images.
 */
public final class ImageSourceHelper {
    private final ImageSourceCallback callback;
    public String imageUrl;

    public ImageSourceHelper(ImageSourceCallback callback) {
        this.callback = callback;
    }

    public void runScript(int windowId, String script) {
        callback.evaluate(windowId, "javascript:" + script);
    }

    public void showImages(int index, int offset, Article article, ArrayList images) {
        String url = imageUrl;
        if (images != null && index + offset >= 0 && index + offset < images.size()) {
            url = String.valueOf(images.get(index + offset));
        }
        if (url != null) {
            callback.showImage(url);
        }
    }
}
