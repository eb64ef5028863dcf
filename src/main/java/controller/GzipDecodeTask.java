package controller;

import android.util.Base64;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.module.iflow.NewsIFlowController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

/**
 * Decodes the preloaded content of a pushed article, sent as Base64 of its gzip bytes, to text.
 */
public class GzipDecodeTask implements Callable<String> {
    private final Article article;
    private final NewsIFlowController controller;
    private final String content;

    public GzipDecodeTask(Article article, NewsIFlowController controller, String content) {
        this.article = article;
        this.controller = controller;
        this.content = content;
    }

    @Override
    public String call() throws Exception {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
