package comment;

import android.os.Bundle;

import com.uc.ark.extend.reader.news.ReaderWindow;
import com.uc.ark.extend.web.WebWidget;

import org.json.JSONObject;

/**
 * Hears that a comment written in a reader window was posted, and shows it on the window's page
 * through the page's "comment:add" event.
 */
public class CommentUploadCallback {
    public final ReaderWindow window;
    public final WebWidget webWidget;

    public CommentUploadCallback(ReaderWindow window, WebWidget webWidget) {
        this.window = window;
        this.webWidget = webWidget;
    }

    /** result holds the comment's "message". */
    public void onUploadResult(Bundle result) {
        if (webWidget == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("message", result.getString("message"));
        } catch (Exception e) {
            return;
        }
        webWidget.loadUrl("javascript:var event = document.createEvent('Event');event.initEvent('comment:add', true, true);event.data="
                + data + ";document.dispatchEvent(event);");
    }
}
