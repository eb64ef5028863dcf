package controller;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.module.iflow.NewsIFlowController;

import tasks.TaskExecutor;
import ui.CardNavigator;

/**
 * Opens a pushed article once its preloaded content is decoded; content that could not be
 * decoded is left out and the article loads its page.
 */
public class PreloadCallback implements TaskExecutor.Callback<String> {
    private final Article article;
    private final NewsIFlowController controller;
    private final String channelId;

    public PreloadCallback(Article article, NewsIFlowController controller, String channelId) {
        this.article = article;
        this.controller = controller;
        this.channelId = channelId;
    }

    @Override
    public void onResult(String content) {
        article.content = content;
        CardNavigator.openArticle(article, 99, controller.handled, null, channelId);
    }
}
