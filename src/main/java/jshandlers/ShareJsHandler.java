package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.ark.proxy.share.entity.ShareDataEntity;

import share.ShareHelper;

/** Answers "share.open": shares the reader's current item, with the text the page gives. */
public final class ShareJsHandler implements JsHandler {
    private final ReaderController controller;

    public ShareJsHandler(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("share.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("share.open".equals(method)) {
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            builder.fillFromItem(controller.getCurrentItem());
            if (methodArgs.has("text")) {
                builder.setSelectedContent(methodArgs.optString("text"));
            }
            ShareHelper.share(builder.build(), null);
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
