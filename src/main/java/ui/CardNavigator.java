package ui;

import com.uc.ark.sdk.components.card.model.Article;

import card.CardJumpParams;
import ids.IdParser;
import navigation.ArticleCallback;
import navigation.OpenDispatcher;
import navigation.OpenRequest;
import service.ServiceLocator;

/**
 * Opens what a card points to through the host's OpenDispatcher: an article in the reader
 * (OPEN_ARTICLE) or a page as it is (OPEN_DIRECT).
 */
public final class CardNavigator {
    public static final int OPEN_ARTICLE = 59;
    public static final int OPEN_DIRECT = 88;

    private CardNavigator() {
    }

    public static void open(CardJumpParams params, int openType) {
        openUrl(params.contentUrl, openType, params);
    }

    public static void openUrl(String url, int openType, CardJumpParams params) {
        OpenRequest request = new OpenRequest();
        request.url = url;
        request.openType = openType;
        request.extra = params;
        ServiceLocator.get(OpenDispatcher.class).open(request);
    }

    public static void openArticle(Article article, ArticleCallback callback) {
        OpenRequest request = new OpenRequest();
        request.url = article.url;
        request.openType = OPEN_ARTICLE;
        request.extra = article;
        ServiceLocator.get(OpenDispatcher.class).open(request);
        if (callback != null) {
            callback.onArticleOpened(article);
        }
    }

    public static void openDirect(Article article) {
        openUrl(article.url, OPEN_DIRECT, CardParamsFactory.fromItem(article));
    }

    /**
     * Opens the article in the reader as the content type; a channel id, when given, is the
     * channel it is read in. fromFeed: the feed is already open under the reader.
     */
    public static void openArticle(Article article, Integer contentType, boolean fromFeed, ArticleCallback callback, String channelId) {
        if (contentType != null) {
            article.content_type = contentType;
        }
        if (channelId != null && !channelId.isEmpty()) {
            article.ch_id = channelId;
        }
        openArticle(article, callback);
    }

    /** Opens the page of the jump in the reader as the content type, in the channel if given. */
    public static void openCard(CardJumpParams params, int contentType, boolean fromFeed, String channelId) {
        params.contentType = contentType;
        params.channelId = IdParser.normalize(channelId);
        open(params, OPEN_ARTICLE);
    }
}
