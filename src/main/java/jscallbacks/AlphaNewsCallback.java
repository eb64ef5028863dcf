package jscallbacks;

import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.ark.extend.reader.news.ReaderEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import card.CardJumpParams;

/** The article data that the reader's pages ask for: the item that a window shows, as JSON. */
public final class AlphaNewsCallback {
    private final ReaderController controller;

    public AlphaNewsCallback(ReaderController controller, ReaderEventHandler eventHandler) {
        this.controller = controller;
    }

    public JSONObject getArticleJson(int windowId) {
        CardJumpParams params = controller.findArticleInfo(windowId);
        return params != null ? buildArticleJson(params) : null;
    }

    /** The item's id, title, addresses and summary. */
    public static JSONObject buildArticleJson(CardJumpParams params) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", params.itemId);
            json.put("title", params.itemTitle);
            json.put("url", params.contentUrl);
            json.put("original_url", params.originalUrl);
            json.put("summary", params.summary);
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
