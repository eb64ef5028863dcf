package jscallbacks;

import com.uc.ark.extend.reader.news.ReaderController;

/** Plays a video that a reader page asks for, in a reader window. */
public final class VideoCallback {
    private final ReaderController controller;

    public VideoCallback(ReaderController controller) {
        this.controller = controller;
    }

    public void play(String url) {
        controller.loadUrl(url);
    }
}
