package com.uc.ark.extend.reader.news;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;

import dispatch.EventDispatcher;

/**
 * Reads the local article template off the main thread into LocalPageCache, then shows it in the
 * window under its web base address (pageUrl); when the file can't be read the window loads the
 * local address itself.
 */
public final class LocalPageLoader implements Runnable {
    private final String templatePath;
    private final String pageUrl;
    private final String localUrl;
    private final ArticleWindow window;

    public LocalPageLoader(String templatePath, String pageUrl, String localUrl, ArticleWindow window) {
        this.templatePath = templatePath;
        this.pageUrl = pageUrl;
        this.localUrl = localUrl;
        this.window = window;
    }

    @Override
    public void run() {
        String html = null;
        try (InputStream in = new FileInputStream(new File(templatePath))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            html = out.toString("UTF-8");
            LocalPageCache.html = html;
            LocalPageCache.path = templatePath;
        } catch (IOException e) {
            html = null;
        }
        final String page = html;
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                if (page != null) {
                    window.currentUrl = pageUrl;
                    window.webWidget.loadData(pageUrl, page, "text/html", "UTF-8", pageUrl);
                } else {
                    window.currentUrl = localUrl;
                    window.webWidget.loadUrl(localUrl);
                }
            }
        });
    }
}
