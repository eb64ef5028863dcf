package controller;

import com.uc.ark.extend.media.immersed.VideoImmersedStatHelper;
import com.uc.module.iflow.NewsIFlowController;

import push.PushRequest;
import wj.EventParams;

/**
 * Opens a pushed article once its push request is answered, and records how the push opened:
 * "1" when the push content came, "2" when it did not.
 */
public class PushCallback implements PushRequest.Callback {
    private final NewsIFlowController controller;
    private final long entryId;
    private final EventParams params;
    private final String articleId;
    private final String pushType;
    private final String scene;
    private final String url;

    public PushCallback(NewsIFlowController controller, long entryId, EventParams params, String articleId, String pushType, String scene, String url) {
        this.controller = controller;
        this.entryId = entryId;
        this.params = params;
        this.articleId = articleId;
        this.pushType = pushType;
        this.scene = scene;
        this.url = url;
    }

    @Override
    public void onResult(boolean success) {
        controller.openArticleFromParams(params);
        VideoImmersedStatHelper.statOpenPushByImmersedWindowResult(articleId, pushType, scene, url, success ? "1" : "2", success ? "1001" : "1002");
        params.recycle();
    }
}
