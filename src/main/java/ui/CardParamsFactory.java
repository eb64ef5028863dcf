package ui;

import com.uc.ark.sdk.components.card.model.Article;

import card.CardJumpParams;

/**
 * Converts between an article and the parameters a card hands on when it opens it.
 */
public final class CardParamsFactory {
    private CardParamsFactory() {
    }

    /** An article with the id, title, address, channel, reco id and content type of params. */
    public static Article getArticle(CardJumpParams params) {
        Article article = new Article();
        article.id = params.itemId;
        article.title = params.itemTitle;
        article.url = params.contentUrl;
        article.ch_id = String.valueOf(params.channelId);
        article.recoid = params.recoId;
        article.content_type = params.contentType;
        return article;
    }
}
