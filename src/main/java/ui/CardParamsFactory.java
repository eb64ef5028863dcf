package ui;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;

import parse.IdParser;

import card.CardJumpParams;

/**
 * Converts between an article and the parameters a card hands on when it opens it.
 */
public final class CardParamsFactory {
    private CardParamsFactory() {
    }

    /** The params of opening item; an article adds its channel, content type and seed. */
    public static CardJumpParams fromItem(IFlowItem item) {
        CardJumpParams params = new CardJumpParams();
        params.itemId = item.id;
        params.itemTitle = item.title;
        params.contentUrl = item.url;
        params.recoId = item.recoid;
        if (item instanceof Article) {
            Article article = (Article) item;
            params.channelId = IdParser.parseLong(article.ch_id);
            params.contentType = article.content_type;
            params.seedDesc = article.seed_icon_desc;
        }
        return params;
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
