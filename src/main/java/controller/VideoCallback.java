package controller;

import com.uc.ark.extend.media.immersed.VideoImmersedStatHelper;
import com.uc.module.iflow.NewsIFlowController;

import video.VideoImmersedParams;
import wj.EventParams;

/**
 * Told whether the immersed player opened a deeplinked video; when it did not, the video opens as
 * an article. The result is recorded either way.
 */
public class VideoCallback implements VideoImmersedParams.Callback {
    private final NewsIFlowController controller;
    private final EventParams params;
    private final String articleId;
    private final String pushType;
    private final String scene;
    private final String url;

    public VideoCallback(NewsIFlowController controller, EventParams params, String articleId, String pushType, String scene, String url) {
        this.controller = controller;
        this.params = params;
        this.articleId = articleId;
        this.pushType = pushType;
        this.scene = scene;
        this.url = url;
    }

    @Override
    public void onOpenResult(boolean success) {
        if (!success) {
            controller.openArticleFromParams(params);
        }
        VideoImmersedStatHelper.statOpenPushByImmersedWindowResult(articleId, pushType, scene, url, success ? "1" : "2", success ? "1001" : "1002");
        params.recycle();
    }
}
